package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.manager.AccountDialogItem;
import com.baidu.searchbox.account.manager.AccountDialogManager;

/**
 * The completion page's confirm button: while the page shows a suggested portrait in place of the
 * default one, that portrait becomes the account's; then the page closes. A refusal stays on the
 * page with the server's message.
 */
public class ConfirmClickListener implements View.OnClickListener {
    private final UserInfoCompleteActivity activity;

    public ConfirmClickListener(UserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfoStats.onEvent("confirm");
        if (!activity.useFallbackPortrait || activity.dialogItems.isEmpty()) {
            activity.finish();
            return;
        }
        AccountDialogItem item = (AccountDialogItem) activity.dialogItems.get(activity.selectedIndex);
        AccountDialogManager.getInstance().setPortrait(item.info, false, (code, msg) -> {
            if (code == 0) {
                activity.useFallbackPortrait = false;
                activity.finish();
            } else {
                UniversalToast.makeText(activity, msg).showToast();
            }
        });
    }
}
