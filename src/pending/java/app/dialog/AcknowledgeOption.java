package app.dialog;

import android.app.Activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AcknowledgeOption extends com.baidu.poly.widget.c.f {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RiskController cashier;
    public Activity activity;

    public AcknowledgeOption(RiskController cashier, Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cashier, activity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the hook sets bit 1 of the flag, the constructor returns early after
            // invokeInitBody, and the two assignments below are skipped.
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
            // When the hook returns a result, its objValue is used as the listener, and no new
            // AcknowledgeOptionListener is made.
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (com.baidu.poly.widget.c.g) result.objValue;
            }
        }
        return new AcknowledgeOptionListener(this);
    }

    @Override
    public String a() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The same pattern applies to the label: a non-null result from the hook overrides the
            // fixed text returned below.
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "我知道了";
    }
}
