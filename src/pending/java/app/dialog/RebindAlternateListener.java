/*
 * On a(Dialog), dismisses the dialog, then calls startBindPhone on the owning
 * RebindAlternateOption's controller with that option's activity. Unlike the acknowledge
 * listeners, it does not call reportAndFinish.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RebindAlternateListener implements com.baidu.poly.widget.c.g {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RebindAlternateOption owner;

    public RebindAlternateListener(RebindAlternateOption owner) {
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
        // The default body is skipped when a hook is set and invokeL returns a non-null result.
        if (interceptable == null || interceptable.invokeL(1048576, this, dlg) == null) {
            dlg.dismiss();
            this.owner.cashier.startBindPhone(this.owner.activity);
        }
    }
}
