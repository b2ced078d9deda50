/*
 * Receives the result of a dialog shown by UserInfoCompleteActivity.showDialog and, on success,
 * removes the current account's portrait from Fresco's memory and disk caches, so a later load of
 * the same URL fetches the image again.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.data.BoxAccount;
import com.facebook.drawee.backends.pipeline.Fresco;

import aj.ResultCallback;
import ui.ServiceLocator;

public class CacheClearCallback implements ResultCallback {
    public Context context;
    public UserInfoCompleteActivity activity;

    public CacheClearCallback(UserInfoCompleteActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(int code, String msg) {
        // Only a zero code counts as success. Any other code, or a null context, leaves the cache
        // as it is.
        if (code == 0 && this.context != null) {
            BoxAccount acc = ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).getBoxAccount();

            // Without a portrait URL there is nothing to evict.
            if (acc != null && acc.portrait != null)
                Fresco.getImagePipeline().evictFromCache(Uri.parse(acc.portrait));
        }
    }
}
