/*
 * Edit-page presenter. buildConfig reads the JSON params into an Edit-type LyrebirdConfig and
 * requires the credential, pid, engine version, provider authority, cover, voice name and model
 * id. reportEvent logs only the edit action. onPageFinish notifies the RecordManager listener
 * before the base handling opens the square page.
 */
package app.voicerecord.presenter;

import android.text.TextUtils;

import speaker.PageResult;

import com.baidu.searchbox.record.api.LyrebirdConfig;
import com.baidu.searchbox.util.BaiduIdentityManager;

import org.json.JSONObject;

import voicerecord3.RecordUbcLogger;
import zy.RecordManager;

public final class EditPresenter extends BasePresenter{

    public EditPresenter(VoiceView view) {
        super(view);
    }

    @Override
    public void reportEvent(int actionType) {
        // With no finished page yet the reported id is "-1"; action type 4 is the only one logged
        // here, and other codes are ignored.
        String pageId = pageData != null ? pageData.id : "-1";
        if (4 == actionType){
            // fromWhere is "homepage" only when source is exactly voice_homepage, otherwise "-1".
            boolean isFromHome = "voice_homepage".equals(source);
            String fromWhere = isFromHome ? "homepage" : "-1";
            RecordUbcLogger.reportEdit(source, fromWhere, pageId);
        }
    }

    @Override
    public void onPageFinish(PageResult data) {
        // data must be non-null, since its fields are read before super stores it in pageData.
        RecordManager.getListener().notifyPageFinish(data.id, data.message, data.status, data.extra);
        super.onPageFinish(data);
    }

    @Override
    public LyrebirdConfig buildConfig(String params) {
        LyrebirdConfig.Builder configBuilder = new LyrebirdConfig.Builder();
        configBuilder.setPageType(LyrebirdConfig.PageType.Edit);
        BaiduIdentityManager identityManager = BaiduIdentityManager.getInstance();
        configBuilder.setUid(identityManager.getUid());
        // Required fields are checked in order and the first empty or missing one throws, so every
        // later field stays unset on the builder.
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
            //cover url
            String cover = jsonObject.optString("cover_url");
            if (TextUtils.isEmpty(cover)) {
                throw new IllegalArgumentException("cover_url should not be empty in edit");
            } else {
                configBuilder.setCoverUrl(cover);
            }
            //voice name
            String voiceName = jsonObject.optString("voice_name");
            if (TextUtils.isEmpty(voiceName)){
                throw new IllegalArgumentException("voice_name should not be empty in edit");
            } else {
                configBuilder.setVoiceName(voiceName);
            }
            //model id
            String modelId = jsonObject.optString("model_id");
            if (TextUtils.isEmpty(modelId)){
                throw new IllegalArgumentException("model_id should not be empty in edit");
            } else {
                configBuilder.setModelId(modelId);
            }

            //commit url
            String commitUrl = jsonObject.optString("commit_url");
            configBuilder.setCommitUrl(commitUrl);
            //show back view
            String showBackView = jsonObject.optString("show_back_view", "1");
            configBuilder.setShowBackView("1".equals(showBackView));
        } catch (Exception e) {
            // In debug builds a bad field becomes a RuntimeException carrying its message;
            // otherwise it is swallowed and build() runs on the partly filled builder.
            if (RecordManager.debug){
                throw new RuntimeException(e.getMessage());
            }
        }

        return configBuilder
                .build();
    }
}
