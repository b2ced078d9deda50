/*
 * Record-page presenter. buildConfig turns the JSON params into a Record-type LyrebirdConfig,
 * requiring the credential, pid, engine version, provider authority, record key and label version,
 * and taking cover, name and URLs as optional. reportEvent maps action codes to RecordUbcLogger
 * calls. onPageFinish tells the RecordManager listener that recording and the page are done before
 * the base class opens the square page.
 */
package app.voicerecord.presenter;

import android.text.TextUtils;

import speaker.PageResult;

import com.baidu.searchbox.record.api.LyrebirdConfig;
import com.baidu.searchbox.util.BaiduIdentityManager;

import org.json.JSONObject;

import app.link.bridge.LoggerLocator;
import voicerecord3.RecordUbcLogger;
import zy.RecordManager;

public final class RecordPresenter extends BasePresenter {

    public RecordPresenter(VoiceView view) {
        super(view);
    }

    @Override
    public void reportEvent(int actionType) {
        // The fallback page id here is an empty string, unlike the "-1" used on the edit page.
        String pageId = pageData == null ? "" : pageData.id;
        // Codes: 1 is start, 2 a successful submit, 3 a failed submit, and 4 an edit with origin
        // "record"; any other code is ignored.
        if (1 == actionType) {
            RecordUbcLogger.reportStart(source);
        } else if (2 == actionType) {
            RecordUbcLogger.reportSubmit(source, true, pageId);
        } else if (3 == actionType) {
            RecordUbcLogger.reportSubmit(source, false, pageId);
        } else if (4 == actionType) {
            RecordUbcLogger.reportEdit(source, "record", pageId);
        }
    }

    @Override
    public void onPageFinish(PageResult data) {
        LoggerLocator.getLogger().d("voice_record", "RecordPresenter onPageFinish: " + data);
        // The record-finished notice goes out before the page-finished one; data must be non-null
        // because its fields are read here.
        RecordManager.getListener().notifyRecordFinish();
        RecordManager.getListener().notifyPageFinish(data.id, data.message, data.status, data.extra);
        super.onPageFinish(data);
    }

    @Override
    public LyrebirdConfig buildConfig(String params) {
        // params carry the login credential, so they are not logged
        LoggerLocator.getLogger().d("voice_record", "RecordPresenter initConfig");
        LyrebirdConfig.Builder configBuilder = new LyrebirdConfig.Builder();
        configBuilder.setPageType(LyrebirdConfig.PageType.Record);
        BaiduIdentityManager identityManager = BaiduIdentityManager.getInstance();
        configBuilder.setUid(identityManager.getUid());
        // Required fields are checked in order and the first missing one throws, leaving every
        // later field unset.
        try {
            JSONObject jsonObject = new JSONObject(params);
            source = jsonObject.optString("source");
            squareUrl = jsonObject.optString("voice_square_url");

            //bduss
            String bduss = jsonObject.optString("bduss");
            if (TextUtils.isEmpty(bduss)) {
                throw new IllegalArgumentException("bduss should not be empty");
            } else {
                configBuilder.setBduss(bduss);
            }
            //pid
            int pid = jsonObject.optInt("pid", -1);
            if (pid == -1) {
                throw new IllegalArgumentException("pid argument illegal");
            } else {
                configBuilder.setPid(pid);
            }
            //tts engine version
            int ttsEngineVersion = jsonObject.optInt("tts_engine_version", -1);
            if (ttsEngineVersion == -1) {
                throw new IllegalArgumentException("tts_engine_version argument illegal");
            } else {
                configBuilder.setTtsEngineVersion(ttsEngineVersion);
            }
            //provider
            String provider = jsonObject.optString("file_provider_authority");
            if (TextUtils.isEmpty(provider)) {
                throw new IllegalArgumentException("file_provider_authority should not be empty");
            } else {
                configBuilder.setFileProviderAuthority(provider);
            }

            //record key
            String recordKey = jsonObject.optString("record_key");
            if (TextUtils.isEmpty(recordKey)) {
                throw new IllegalArgumentException("record_key should not be empty in record");
            } else {
                configBuilder.setRecordKey(recordKey);
            }
            //labelVersion
            String labelVersion = jsonObject.optString("label_version");
            if (TextUtils.isEmpty(labelVersion)) {
                throw new IllegalArgumentException("label_version should not be empty in record");
            } else {
                configBuilder.setLabelVersion(labelVersion);
            }
            //cover url
            String cover = jsonObject.optString("cover_url");
            configBuilder.setCoverUrl(cover);
            //voice name
            String voiceName = jsonObject.optString("voice_name");
            configBuilder.setVoiceName(voiceName);
            //record url
            String recordUrl = jsonObject.optString("record_url");
            configBuilder.setRecordUrl(recordUrl);
            //label url
            String labelUrl = jsonObject.optString("label_url");
            configBuilder.setLabelUrl(labelUrl);
            //commit url
            String commitUrl = jsonObject.optString("commit_url");
            configBuilder.setCommitUrl(commitUrl);
            //show back view
            String showBackView = jsonObject.optString("show_back_view", "1");
            configBuilder.setShowBackView("1".equals(showBackView));
        } catch (Exception e) {
            // The message is logged in every build, but only debug builds rethrow it as a
            // RuntimeException; others continue to build() with a partly filled builder.
            LoggerLocator.getLogger().d("voice_record", "RecordPresenter initConfig: exception = " + e.getMessage());
            if (RecordManager.debug){
                throw new RuntimeException(e.getMessage());
            }
        }

        return configBuilder
                .build();
    }
}
