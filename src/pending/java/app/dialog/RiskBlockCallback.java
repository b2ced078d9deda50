/*
 * Implements ResultCallback for the block case. A non-empty reason is opened through the Intent
 * from PolyWebViewActivity.e, and both onResult and onCancel then call reportAndFinish with the
 * same fixed text. onResult uses the activity stored at construction and ignores its parameter,
 * while onCancel uses the activity passed to it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.poly.widget.activity.PolyWebViewActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RiskBlockCallback implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public RiskController cashier;
    public Activity activity;

    /**
     * 构造函数
     *
     * @param cashier RiskController
     */
    public RiskBlockCallback(RiskController cashier, Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cashier, activity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If the hook sets bit 1 of the flag, the constructor returns early, and the stored
            // activity used by onResult is not assigned here.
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
    public void onResult(Activity activity, String reason) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, activity, reason) == null) {
            // A null or empty reason skips starting the page; startActivity is called on the
            // stored activity, not the onResult argument.
            if (!TextUtils.isEmpty(reason)) {
                Intent intent = PolyWebViewActivity.e(this.activity, reason);
                this.activity.startActivity(intent);
            }

            // Reporting runs after the optional startActivity and whether or not a page was
            // opened.
            this.cashier.reportAndFinish(this.activity, "risk error logic type factor block");
        }
    }

    @Override
    public void onCancel(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, activity) == null) {
            // Cancelling reports the same fixed reason as a completed result but opens no page.
            this.cashier.reportAndFinish(activity, "risk error logic type factor block");
        }
    }
}
