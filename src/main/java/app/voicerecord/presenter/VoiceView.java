/*
 * Calls a presenter makes on the page: open a URL, close, load a config that may throw
 * NaResponseBody, and show an error.
 */
package app.voicerecord.presenter;

import speaker.NaResponseBody;

import com.baidu.searchbox.record.api.LyrebirdConfig;

public interface VoiceView {
    void openUrl(String url);

    void finishPage();

    void loadConfig(LyrebirdConfig config) throws NaResponseBody;

    void showError(String msg);
}
