/*
 * Button labelled 去验证 that keeps the controller and activity for its listener. b() returns a new
 * VerifyAltButtonListener, which calls controller.startRealName on click.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

public class VerifyAltButton extends c.f {
    public RiskController controller;
    public Activity activity;

    public VerifyAltButton(RiskController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public c.g b() {
        // A fresh listener is made each call and reads owner fields only when clicked.
        VerifyAltButtonListener mListener = new VerifyAltButtonListener(this);
        return mListener;
    }

    @Override
    public String a() {
        return "去验证";
    }
}
