/*
 * ValueCallback that holds a StringBuilder, a code, an index and a ChunkedImageSaver from
 * construction and hands them, with each received value, to ChunkedImageSaver.appendChunkForward.
 */
package app.screenimg;

import android.webkit.ValueCallback;

/**
 * 脚本结果回调：把收到的结果连同累积缓冲与位置一起转交给 ChunkedImageSaver。
 */
public final class ScriptResultCallback implements ValueCallback {
    public final StringBuilder builder;
    public final int code;
    public final int index;
    public final ChunkedImageSaver owner;

    public ScriptResultCallback(StringBuilder builder, int code, int index,
                                ChunkedImageSaver owner) {
        this.builder = builder;
        this.code = code;
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The raw value is cast to String, so a non-String value throws ClassCastException, while
        // null passes through.
        ChunkedImageSaver.appendChunkForward(builder, code, index, owner, (String) value);
    }
}
