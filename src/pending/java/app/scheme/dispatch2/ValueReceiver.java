/*
 * WebView value callback that holds a StringBuilder, a request id, a type and a context; each
 * value received is cast to String and passed with those fields to
 * NewAppUtilsDispatcher.appendChunk, unless the interceptor returns non-null.
 */
package app.scheme.dispatch2;

import android.content.Context;
import android.webkit.ValueCallback;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ValueReceiver implements ValueCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final Context context;
    public final int requestId;
    public final int type;
    /**
     * The constructor stores the caller's builder reference as given, so the caller sees whatever
     * appendChunk does to it.
     */
    public final StringBuilder buffer;

    public ValueReceiver(StringBuilder buffer, int requestId, int type, Context context) {
        this.buffer = buffer;
        this.requestId = requestId;
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onReceiveValue(Object value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, value) == null) {
            // The callback type is raw, so any value that is not a String makes this cast throw
            // ClassCastException.
            NewAppUtilsDispatcher.appendChunk(this.buffer, this.requestId, this.type, this.context, (String) value);
        }
    }
}
