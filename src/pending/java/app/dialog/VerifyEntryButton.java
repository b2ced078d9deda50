/*
 * Button labelled 去验证 that keeps the controller and activity for its listener. b() returns a new
 * VerifyEntryButtonListener, which calls controller.startValidation on click.
 */
package app.dialog;

import android.app.Activity;

import com.baidu.poly.widget.c;

public class VerifyEntryButton extends c.f {
    public RiskController controller;
    public Activity activity;

    public VerifyEntryButton(RiskController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

     @Override
    public c.g b() {
        // A fresh listener is made on each call, and it reads owner fields only when clicked.
        VerifyEntryButtonListener mListener = new VerifyEntryButtonListener(this);
        return mListener;
    }

    @Override
    public String a() {
        return "去验证";
    }
}
