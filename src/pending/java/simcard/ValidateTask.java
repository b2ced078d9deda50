/*
 * Performs one validation pass on a worker thread and saves the outcome through the owning
 * ValidateHandler. The static ShapeUtilsKt.isFirstValidate flag selects the first-time fetch once,
 * and later runs use the regular fetch. finishValidate is called after the result is saved.
 */
package simcard;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ValidateTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ValidateHandler handler;

    public ValidateTask(ValidateHandler validateHandler) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = validateHandler;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // This assignment is skipped when the patch runs the constructor body, which leaves
        // handler null.
        this.handler = validateHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            if (ShapeUtilsKt.isFirstValidate) {
                // The flag is cleared before fetching, so later tasks take the regular path even
                // if this fetch throws.
                ShapeUtilsKt.isFirstValidate = false;
                this.handler.saveValidateResult(ShapeUtilsKt.getInstance().fetchFirstValidateResult());
            } else {
                this.handler.saveValidateResult(ShapeUtilsKt.getInstance().fetchValidateResult());
            }
            ShapeUtilsKt.getInstance().finishValidate();
        }
    }
}
