/*
 * Supplies a dialog choice labelled "重新绑定" ("rebind") whose b() returns a new
 * RebindAlternateListener bound to this object. RebindOption shows the same label but leads to
 * startNormalize instead, so the listener type is what separates the two.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RebindAlternateOption extends com.baidu.poly.widget.c.f {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RiskController cashier;
    public Activity activity;

    public RebindAlternateOption(RiskController cashier, Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cashier, activity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 in the hook's flag makes the constructor return after invokeInitBody, and
            // cashier and activity are left unassigned by this body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.cashier = cashier;
        this.activity = activity;
    }

    @Override
    public com.baidu.poly.widget.c.g b() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A hook result, when present, is cast to c.g and returned in place of the new
            // listener.
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (com.baidu.poly.widget.c.g) result.objValue;
            }
        }
        return new RebindAlternateListener(this);
    }

    @Override
    public String a() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When the hook gives no result for a(), the fixed label below is returned.
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "重新绑定";
    }
}
