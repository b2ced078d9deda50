/*
 * ValueCallback holding a StringBuilder, code, index, ScreenImgController and url, passing them
 * with each received value to ScreenImgController.appendChunkForward; the builder is shared by
 * reference, so chunks land in whatever builder the creator supplied.
 */
package app.screenimg;

import android.webkit.ValueCallback;

/**
 * 带 url 的脚本结果回调：转交给 ScreenImgController 时额外传入 url。
 */
public final class ScriptResultWithUrlCallback implements ValueCallback {
    public final StringBuilder builder;
    public final int code;
    public final int index;
    public final ScreenImgController owner;
    public final String url;

    public ScriptResultWithUrlCallback(StringBuilder builder, int code, int index,
                                       ScreenImgController owner, String url) {
        this.builder = builder;
        this.code = code;
        this.index = index;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The cast throws ClassCastException for any non-String value.
        ScreenImgController.appendChunkForward(builder, code, index, owner, url, (String) value);
    }
}
