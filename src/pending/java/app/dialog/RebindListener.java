/*
 * On a(Dialog), dismisses the dialog and calls startNormalize on the owning RebindOption's
 * controller with that option's activity. The $ic hook can take over both the constructor and
 * a(Dialog).
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RebindListener implements com.baidu.poly.widget.c.g {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RebindOption owner;

    public RebindListener(RebindOption owner) {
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
        // If invokeL returns non-null, the hook handled the call, and neither dismiss nor
        // startNormalize runs.
        if (interceptable == null || interceptable.invokeL(1048576, this, dlg) == null) {
            dlg.dismiss();
            this.owner.cashier.startNormalize(this.owner.activity);
        }
    }
}
