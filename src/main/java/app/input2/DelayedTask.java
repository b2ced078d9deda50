/*
 * A Runnable that applies one ContentPayload to an InputFragment through PromptCallback.applyModel
 * whenever it runs, so the step can be handed to anything that accepts a Runnable; a non-null
 * interceptor result skips the call.
 */
package app.input2;

import app.inspiration.ContentPayload;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class DelayedTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ContentPayload item;
    public final InputFragment host;

    public DelayedTask(InputFragment fragment, ContentPayload item) {
        this.host = fragment;
        this.item = item;
    }

    @Override
    public final void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            PromptCallback.applyModel(host, item);
        }
    }
}
