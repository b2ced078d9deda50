package com.baidu.searchbox.account.userinfo.activity;

import com.baidu.searchbox.account.manager.AccountDialogItem;

/** Posted on the event bus when the user picks a portrait on the portrait page. */
public class PortraitSelectEvent {
    public final AccountDialogItem item;

    public PortraitSelectEvent(AccountDialogItem item) {
        this.item = item;
    }
}
