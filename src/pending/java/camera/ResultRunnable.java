/*
 * Carries one boolean result from a CallbackWrapper to that wrapper's inner callback when run,
 * which CallbackWrapper arranges by posting it to the main handler. Construction and run each
 * defer first to the Titan interceptor, and the normal body runs only when the interceptor is null
 * or declines.
 */
package camera;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ResultRunnable implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public CallbackWrapper owner;
    public boolean result;

    public ResultRunnable(CallbackWrapper callbackWrapper, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = callbackWrapper;
            // The boolean is autoboxed to a Boolean so that it can sit in the Object argument
            // array.
            os[1] = z;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // These assignments are skipped when the interceptor takes over construction through flag
        // bit 1.
        this.owner = callbackWrapper;
        this.result = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The callback is read from the owner at run time; CallbackWrapper posts this runnable
            // only after seeing that callback non-null.
            this.owner.callback.onResult(this.result);
        }
    }
}
