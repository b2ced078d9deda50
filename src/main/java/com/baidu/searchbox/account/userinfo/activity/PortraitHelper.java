package com.baidu.searchbox.account.userinfo.activity;

import android.Manifest;
import android.text.TextUtils;

import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.manager.AccountDialogItem;

import java.util.List;

import portraitdata.PortraitCategory;
import ui.ServiceLocator;

/** What the portrait page asks of portraits and categories. */
public final class PortraitHelper {
    /** Reading the album needs this permission. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private PortraitHelper() {
    }

    public static boolean isVipCategory(PortraitCategory category) {
        return category != null && category.vip;
    }

    public static boolean isVipItem(AccountDialogItem item) {
        return item != null && item.info.vip;
    }

    /** A banner is shown when it leads somewhere. */
    public static boolean shouldShowBanner(PortraitCategory category) {
        return category != null && !TextUtils.isEmpty(category.bannerScheme);
    }

    public static boolean matchesUrl(AccountDialogItem item, String url) {
        return item != null && !TextUtils.isEmpty(url)
                && (TextUtils.equals(url, item.info.picUrl) || TextUtils.equals(url, item.info.dynamicPicUrl));
    }

    /** Whether the item is the account's portrait now. */
    public static boolean isCurrentPortrait(AccountDialogItem item) {
        BoxAccount account = ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).getBoxAccount();
        return account != null && matchesUrl(item, account.portrait);
    }

    /** A picture of the portrait set is under the set's copyright; the user's own photo is not. */
    public static boolean buildCopyright(String url, AccountDialogItem selected, List<PortraitCategory> categories) {
        if (matchesUrl(selected, url)) {
            return true;
        }
        if (categories != null) {
            for (PortraitCategory category : categories) {
                for (AccountDialogItem item : category.items) {
                    if (matchesUrl(item, url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
