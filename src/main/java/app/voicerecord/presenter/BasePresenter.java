/*
 * Shared presenter base for the voice pages. initFromParams has the subclass turn a JSON parameter
 * string into a LyrebirdConfig, then passes it to a view that is held only weakly. When a page
 * finishes, the result is stored in pageData and the square page is opened through an in-app
 * browser scheme. source and squareUrl are set by the subclasses' buildConfig and read later by
 * reportEvent and onPageFinish, so buildConfig must run first.
 */
package app.voicerecord.presenter;

import android.text.TextUtils;

import speaker.NaResponseBody;
import speaker.PageResult;

import com.baidu.searchbox.record.api.LyrebirdConfig;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import app.link.bridge.LoggerLocator;
import zy.RecordManager;

public abstract class BasePresenter implements Presenter {

    public PageResult pageData;
    public String source;
    public String squareUrl;
    /**
     * Held weakly so the presenter does not keep a closed view alive; getView returns null once
     * the view has been collected.
     */
    public WeakReference<VoiceView> viewRef;

    public BasePresenter(VoiceView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final void initFromParams(String params) {
        // build config
        LyrebirdConfig config = buildConfig(params);

        initView(config);
    }

    public abstract LyrebirdConfig buildConfig(String params);

    @Override
    public void openEasyBrowser(boolean isSquare, String url) {
        if (getView() == null) {
            return;
        }
        // when isSquare is set the page is opened in a new browser
        String scheme = !isSquare ? "voiceapp://v1/easybrowse/open?url=%s" : "voiceapp://v1/easybrowse/open?url=%s&newbrowser=1";
        try {
            String eurl = URLEncoder.encode(url, "utf-8");
            getView().openUrl(String.format(scheme, eurl));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinish(PageResult data) {
        pageData = data;
        // open the voice square page
        final String msquareUrl = TextUtils.isEmpty(squareUrl) ? "https://news.voiceapp.example/newspage/data/mdpage?tag=44&getTpl=1&tab=myVoice" : squareUrl;
        openEasyBrowser(false, msquareUrl);
    }

    @Override
    public void onClose() {
        if (getView() == null) {
            return;
        }
        getView().finishPage();
    }

    public final VoiceView getView() {
        return this.viewRef == null ? null : viewRef.get();
    }

    public void initView(LyrebirdConfig config) {
        LoggerLocator.getLogger().d("voice_record", "BasePresenter initView: config = " + config);
        try {
            getView().loadConfig(config);
        } catch (NaResponseBody e) {
            // Outside debug mode the error shown to the user is empty, while the full message
            // still goes to the debug log.
            final String msg = RecordManager.debug ? e.getMessage() : "";
            LoggerLocator.getLogger().d("voice_record","BasePresenter initView: msg = " + e.getMessage());
            getView().showError(msg);
            getView().finishPage();
        } catch (Exception e) {
            final String msg = RecordManager.debug ? e.getMessage() : "";
            LoggerLocator.getLogger().d("voice_record","BasePresenter initView: msg = " + e.getMessage());
            getView().showError(msg);
            getView().finishPage();
        }
    }
}
