/*
 * Handles a(Dialog) for an AcknowledgeOption. It dismisses the dialog, then calls reportAndFinish
 * on the option's controller with the option's activity and the controller's getErrorMessage().
 * Because dismissal comes first, the dialog is already closed when the report-and-finish step
 * runs.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AcknowledgeOptionListener implements com.baidu.poly.widget.c.g {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AcknowledgeOption owner;

    public AcknowledgeOptionListener(AcknowledgeOption owner) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{owner};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.owner = owner;
    }

    @Override
    public void a(Dialog dlg) {
        Interceptable interceptable = $ic;
        // invokeL returning null, or no hook at all, lets the default dismiss-and-report body run;
        // any other result skips it.
        if (interceptable == null || interceptable.invokeL(1048576, this, dlg) == null) {
            dlg.dismiss();
            this.owner.cashier.reportAndFinish(this.owner.activity, this.owner.cashier.getErrorMessage());
        }
    }
}
