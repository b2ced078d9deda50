/*
 * Carries a RiskController and an Activity; a() returns the fixed text 去验证 and b() returns a
 * FactorVerifyListener that later hands the activity to startRealName.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

public class FactorVerifyButton extends c.f {

    public RiskController manager;
    public Activity activity;

    public FactorVerifyButton(RiskController manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public String a() {
        return "去验证";
    }

    @Override
    public c.g b() {
        return new FactorVerifyListener(this);
    }
}
