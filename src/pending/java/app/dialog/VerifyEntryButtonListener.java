/*
 * On click, calls startValidation with the stored activity, then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class VerifyEntryButtonListener implements c.g {
    public VerifyEntryButton owner;

    public VerifyEntryButtonListener(VerifyEntryButton owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        // The controller is called before dismiss, while the dialog is still showing.
        owner.controller.startValidation(owner.activity);
        dialog.dismiss();
    }

}
