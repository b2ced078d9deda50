/*
 * On click, calls startRealName with the stored activity, then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class VerifyAltButtonListener implements c.g {
    public VerifyAltButton owner;

    public VerifyAltButtonListener(VerifyAltButton owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        // The controller is invoked while the dialog is still showing.
        owner.controller.startRealName(owner.activity);
        dialog.dismiss();
    }

}
