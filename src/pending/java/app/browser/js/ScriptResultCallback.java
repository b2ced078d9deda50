/*
 * Receives the value of an evaluated script and passes it to LongImageTask.onScriptResult. The
 * builder, start and end range, bridge and script are captured at construction and forwarded with
 * it.
 */
package app.browser.js;

import android.webkit.ValueCallback;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ScriptResultCallback implements ValueCallback {

    public static Interceptable $ic = null;
    public transient /* synthetic */ FieldHolder $fh;
    public final StringBuilder builder;
    public final int start;
    public final int end;
    public final LongImageTask bridge;
    public final String script;

    public ScriptResultCallback(StringBuilder builder, int start, int end, LongImageTask bridge, String script) {
        this.builder = builder;
        this.start = start;
        this.end = end;
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public final void onReceiveValue(Object result) {
        Interceptable ic = $ic;
        if (ic == null || ic.invokeL(1048576, this, result) == null) {
            // The result is cast to String, so a value of any other type throws
            // ClassCastException; null passes through unchanged.
            LongImageTask.onScriptResult(builder, start, end, bridge, script, (String) result);
        }
    }
}
