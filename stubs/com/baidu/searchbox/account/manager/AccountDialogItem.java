/* Stand-in for the account SDK's portrait item (com.baidu.searchbox.account.manager), which no registry serves. */
package com.baidu.searchbox.account.manager;

import com.baidu.android.app.account.PortraitGridImageView;
import com.baidu.searchbox.account.dialog.AccountDialog;

/** One portrait the user may choose: its info, and the dialog that offers it as the account's portrait. */
public class AccountDialogItem {
    /** A portrait of the portrait set: its id, picture, animated picture and whether it is for members. */
    public static class Info {
        public String id;
        public String picUrl;
        public String dynamicPicUrl;
        public boolean vip;
    }

    public final Info info;
    public final AccountDialog dialog;

    public AccountDialogItem(Info info) {
        this.info = info;
        this.dialog = new AccountDialog(info);
    }

    /** Shows this portrait in a grid cell. */
    public void bindView(PortraitGridImageView view) {
        view.setIcon(info.picUrl, info.dynamicPicUrl);
    }
}
