package com.baidu.searchbox.account.dialog;

import com.baidu.searchbox.account.manager.AccountDialogItem;

/** An offer to make a portrait the account's own, as AccountDialogManager shows it. */
public class AccountDialog {
    public final AccountDialogItem.Info portrait;

    public AccountDialog(AccountDialogItem.Info portrait) {
        this.portrait = portrait;
    }
}
