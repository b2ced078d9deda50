/*
 * Keeps a RiskController and an Activity; a() gives the fixed text 再次验证 and b() returns a
 * RetryVerifyListener that passes the activity to startValidation.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

public class RetryVerifyButton extends c.f {

    public RiskController manager;
    public Activity activity;

    public RetryVerifyButton(RiskController manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public String a() {
        return "再次验证";
    }

    @Override
    public c.g b() {
        return new RetryVerifyListener(this);
    }
}
