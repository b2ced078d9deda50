/*
 * On click, dismisses the dialog and, only when the controller holds a channelView, calls Z() and
 * then A(true) on it.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class ChannelResetDismissListener implements c.g{

    public ChannelResetDismissButton button;

    public ChannelResetDismissListener(ChannelResetDismissButton button) {
        this.button = button;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.dismiss();
        // A null channelView skips both calls, so the click then only closes the dialog.
        if (button.manager.channelView != null) {
            button.manager.channelView.Z();
            button.manager.channelView.A(true);
        }
    }
}
