/*
 * Dismisses the dialog on click, then calls Z() followed by A(true) on the controller's
 * channelView when one is set.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class ChannelResetListener implements c.g {

    public ChannelResetCancelButton button;

    public ChannelResetListener(ChannelResetCancelButton button) {
        this.button = button;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.dismiss();
        // channelView is read at click time, so a view set after the button was built is still
        // used; null means the click only dismisses.
        if (button.manager.channelView != null) {
            button.manager.channelView.Z();
            button.manager.channelView.A(true);
        }
    }
}
