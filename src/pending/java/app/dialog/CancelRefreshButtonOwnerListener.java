/*
 * Dismisses the dialog, then calls Z() and then A(true) on a channelView it reaches through a
 * CancelButton owner's manager.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class CancelRefreshButtonOwnerListener implements c.g {
    public CancelButton owner;

    public CancelRefreshButtonOwnerListener(CancelButton owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.dismiss();
        // When manager.channelView is null, the click only dismisses the dialog.
        if (owner.manager.channelView != null) {
            owner.manager.channelView.Z();
            owner.manager.channelView.A(true);
        }
    }

}
