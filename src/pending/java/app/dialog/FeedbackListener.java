/*
 * Handles a(Dialog) for a FeedbackOption by dismissing the dialog, starting the Intent from
 * PolyWebViewActivity.e for the controller's answerUrl when that URL is non-empty, and then
 * calling reportAndFinish with the controller's error message. FeedbackOption.b() creates it and
 * passes itself as owner.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.poly.widget.activity.PolyWebViewActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FeedbackListener implements com.baidu.poly.widget.c.g {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public FeedbackOption owner;

    public FeedbackListener(FeedbackOption owner) {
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
        if (interceptable == null || interceptable.invokeL(1048576, this, dlg) == null) {
            dlg.dismiss();
            // TextUtils.isEmpty is true for both null and "", so the page is started only for a
            // non-empty answerUrl; reportAndFinish runs in either case, after startActivity.
            if (!TextUtils.isEmpty(this.owner.cashier.answerUrl)) {
                Intent intent = PolyWebViewActivity.e(this.owner.activity,
                        this.owner.cashier.answerUrl);
                this.owner.activity.startActivity(intent);
            }
            this.owner.cashier.reportAndFinish(this.owner.activity, this.owner.cashier.getErrorMessage());
        }
    }
}
