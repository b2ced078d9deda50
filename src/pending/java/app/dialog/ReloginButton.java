/*
 * Keeps a RiskController and an Activity; a() gives the fixed text 重新登录 and b() returns a
 * ReloginListener that later hands the activity to startLogin.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

/**
 * 重新登录按钮
 */
public class ReloginButton extends c.f {

    public RiskController manager;
    public Activity activity;

    public ReloginButton(RiskController manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public String a() {
        return "重新登录";
    }

    @Override
    public c.g b() {
        return new ReloginListener(this);
    }
}
