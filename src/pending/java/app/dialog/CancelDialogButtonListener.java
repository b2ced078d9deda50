/*
 * Click handler for CancelDialogButton. It dismisses the dialog, then calls Z() and then A(true)
 * on the owner controller's channelView.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

// 取消
public class CancelDialogButtonListener implements c.g {
    public CancelDialogButton owner;

    public CancelDialogButtonListener(CancelDialogButton owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.dismiss();
        // When channelView is null, the dialog is still dismissed and nothing else happens.
        if (owner.controller.channelView != null) {
            owner.controller.channelView.Z();
            owner.controller.channelView.A(true);
        }
    }
}
