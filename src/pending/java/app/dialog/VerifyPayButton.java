/*
 * Button labelled 去验证 that keeps the controller and activity for its listener. b() returns a new
 * VerifyPayButtonListener, which calls controller.startAuthActivity on click.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

public class VerifyPayButton extends c.f {
    public RiskController controller;
    public Activity activity;

    public VerifyPayButton(RiskController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public c.g b() {
        // A fresh listener is made each call and reads owner fields only when clicked.
        VerifyPayButtonListener mListener = new VerifyPayButtonListener(this);
        return mListener;
    }

    @Override
    public String a() {
        return "去验证";
    }
}
