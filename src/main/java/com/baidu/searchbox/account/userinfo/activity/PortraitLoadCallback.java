package com.baidu.searchbox.account.userinfo.activity;

import android.net.Uri;

import com.baidu.searchbox.account.manager.AccountDialogItem;
import com.baidu.searchbox.account.manager.PortraitLoader;

import java.util.List;

import portraitdata.PortraitCategory;

/**
 * Gives the completion page the portraits it may offer (those of the set that are not for members)
 * and the one it suggests, shown at once while the account still has the default portrait.
 */
public class PortraitLoadCallback implements PortraitLoader.LoadCallback {
    private final UserInfoCompleteActivity activity;

    public PortraitLoadCallback(UserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<PortraitCategory> categories) {
        if (categories == null) {
            return;
        }
        activity.dialogItems.clear();
        for (PortraitCategory category : categories) {
            for (AccountDialogItem item : category.items) {
                if (!category.vip && !item.info.vip) {
                    activity.dialogItems.add(item);
                }
            }
        }
        if (activity.dialogItems.isEmpty()) {
            return;
        }
        activity.selectedIndex = 0;
        activity.portraitUri = Uri.parse(((AccountDialogItem) activity.dialogItems.get(0)).info.picUrl);
        if (activity.useFallbackPortrait) {
            activity.setAvatarUri(activity.portraitUri);
        }
    }
}
