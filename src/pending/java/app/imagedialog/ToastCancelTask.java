/*
 * A Runnable whose run makes the single call UniversalToast.a(), unless an installed Interceptable
 * takes over first. It keeps the ToastUtils given at construction in dispatcher.
 */
package app.imagedialog;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ToastCancelTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ToastUtils dispatcher;

    public ToastCancelTask(ToastUtils dispatcher) {
        // With an interceptor installed, the argument is packed into an InitContext. If the
        // interceptor sets bit 1 of flag, it runs the constructor body itself and the assignment
        // below is skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] array = new Object[1];
            array[0] = dispatcher;
            initContext.initArgs = array;
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            if ((interceptable.invokeV(1048576, this)) != null) {
                return;
            }
        }
        UniversalToast.a();
    }
}
