/*
 * Calls startRealName with the button's activity before dismissing the dialog, so the dialog is
 * left open if that call throws.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class FactorVerifyListener implements c.g {

    public FactorVerifyButton button;

    public FactorVerifyListener(FactorVerifyButton button) {
        this.button = button;
    }

    @Override
    public void a(Dialog dialog) {
        button.manager.startRealName(button.activity);
        dialog.dismiss();
    }
}
