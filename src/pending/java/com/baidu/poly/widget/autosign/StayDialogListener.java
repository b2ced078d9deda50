/*
 * Answers the leave dialog opened from the close button: confirming reports a cancel as type 2
 * with code 30001 and closes the panel, while cancelling leaves the panel as it is.
 */
package com.baidu.poly.widget.autosign;

import pay.dialog.PayDialogListener;

public class StayDialogListener implements PayDialogListener {

    public AutoSignChannelListView view;

    public StayDialogListener(AutoSignChannelListView view) {
        this.view = view;
    }

    @Override
    public void onConfirm() {
        view.reportResult(2, 30001, "");
    }

    @Override
    public void onCancel() {

    }
}
