/*
 * Handles the continue choice. a(Dialog) cancels the dialog and calls onCancel on the owner's
 * listener if one is set; no statistic is reported.
 */
package pay.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c$g;

public class ContinueClickListener implements c$g {
    public ContinueOption owner;

    public ContinueClickListener(ContinueOption owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.cancel();
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
