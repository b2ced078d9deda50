/*
 * Callback that ToastDispatchTask attaches to bottom toasts whose style is "2" or "3". When b
 * fires, it answers the task's callbackId through the task's callback handler with an empty
 * string.
 */
package app.imagedialog;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ToastDismissCallback implements UniversalToast.c {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ToastDispatchTask task;

    public ToastDismissCallback(ToastDispatchTask task) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] array = new Object[1];
            array[0] = task;
            initContext.initArgs = array;
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        // Skipped when the interceptor sets bit 1 of the InitContext flag and runs the body
        // itself.
        this.task = task;
    }

    @Override
    public void b() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeV(1048576, this)) != null) {
                return;
            }
        }
        // The empty payload is the same one ToastCloseCallback sends, so a receiver cannot tell
        // the two bottom styles apart from the reply alone.
        final ToastDispatchTask task = this.task;
        task.callback.handleSchemeDispatchCallback(task.callbackId, "");
    }
}
