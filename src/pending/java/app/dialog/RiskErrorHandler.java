/*
 * Implements ResultCallback so both outcomes end in reportAndFinish with the same fixed message;
 * onResult may first start a PolyWebViewActivity for a non-empty url.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.poly.widget.activity.PolyWebViewActivity;

public class RiskErrorHandler implements ResultCallback {

    public RiskController manager;

    public RiskErrorHandler(RiskController manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Activity activity, String url) {
        // TextUtils.isEmpty is true for both null and "", so either value skips the page and goes
        // straight to reporting.
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(PolyWebViewActivity.e(activity, url));
        }
        manager.reportAndFinish(activity, "risk error logic type factor block");
    }

    @Override
    public void onCancel(Activity activity) {
        manager.reportAndFinish(activity, "risk error logic type factor block");
    }
}
