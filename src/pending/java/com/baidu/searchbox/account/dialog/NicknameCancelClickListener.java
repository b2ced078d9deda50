/*
 * Handles the cancel button: reports a cancel event, tells the optional callback the flow finished
 * with true, then dismisses the dialog even after its state is saved.
 */
package com.baidu.searchbox.account.dialog;

import android.view.View;

public class NicknameCancelClickListener implements View.OnClickListener{

    public NicknameGuideDialog dialog;

    public NicknameCancelClickListener(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendEvent(dialog.fromPage, "cancel");
        if (dialog.callback != null) {
            dialog.callback.notifyFinish(true);
        }

        dialog.dismissAllowingStateLoss();
    }
}
