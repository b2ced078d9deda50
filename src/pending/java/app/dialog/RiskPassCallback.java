/*
 * Implements ResultCallback for the pass case. A result writes the returned id under "passVerify"
 * into the controller's result params, when a result object exists, and then calls
 * notifyResult(false). A cancel calls Z() and then A(true) on the controller's channelView, if one
 * is set, and does not finish the flow.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RiskPassCallback implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RiskController cashier;

    /**
     * 构造函数
     *
     * @param cashier RiskController
     */
    public RiskPassCallback(RiskController cashier) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cashier};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 of the hook's flag raised, the constructor returns after invokeInitBody,
            // and cashier is not assigned here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.cashier = cashier;
    }

    @Override
    public void onResult(Activity activity, String unionId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, activity, unionId) == null) {
            // The id is stored only when cashier.result exists, but notifyResult(false) runs in
            // both cases.
            if (this.cashier.result != null) {
                this.cashier.result.params.putString("passVerify", unionId);
            }
            this.cashier.notifyResult(false);
        }
    }

    @Override
    public void onCancel(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, activity) == null) {
            // A null channelView makes onCancel a no-op; otherwise Z() is called before A(true).
            if (this.cashier.channelView != null) {
                this.cashier.channelView.Z();
                this.cashier.channelView.A(true);
            }
        }
    }
}
