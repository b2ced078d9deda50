/*
 * Calls startValidation with the button's activity, then dismisses the dialog; if startValidation
 * throws, the dismiss is skipped.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class RetryVerifyListener implements c.g {

    public RetryVerifyButton button;

    public RetryVerifyListener(RetryVerifyButton button) {
        this.button = button;
    }

    @Override
    public void a(Dialog dialog) {
        button.manager.startValidation(button.activity);
        dialog.dismiss();
    }
}
