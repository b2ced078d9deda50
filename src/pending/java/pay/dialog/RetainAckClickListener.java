/*
 * Cancels the dialog, then calls onAcknowledged on the owner's DialogAckListener if one is set;
 * nothing is reported.
 */
package pay.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c$g;

public class RetainAckClickListener implements c$g {
    public RetainAckOption owner;

    public RetainAckClickListener(RetainAckOption owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.cancel();
        if (owner.listener != null) {
            owner.listener.onAcknowledged();
        }
    }
}
