/*
 * On click, hands startAuthActivity the stored activity and the controller's result, then
 * dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class VerifyPayButtonListener implements c.g {
    public VerifyPayButton owner;

    public VerifyPayButtonListener(VerifyPayButton owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        // controller.result is read at click time, not when the button was built.
        owner.controller.startAuthActivity(owner.activity, owner.controller.result);
        dialog.dismiss();
    }

}
