/*
 * Shows the same text 去验证 as FactorVerifyButton, but b() returns a GoVerifyListener, which passes
 * the activity and the controller's result to startAuthActivity rather than startRealName.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

/**
 * 去验证按钮
 */
public class GoVerifyButton extends c.f {

    public RiskController manager;
    public Activity activity;

    public GoVerifyButton(RiskController manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public String a() {
        return "去验证";
    }

    @Override
    public c.g b() {
        return new GoVerifyListener(this);
    }
}
