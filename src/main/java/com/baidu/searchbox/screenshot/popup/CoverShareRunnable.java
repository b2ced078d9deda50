/*
 * Dismisses the share panel if it is showing. When the popup activity holds a decoded screenshot,
 * the runnable stores that bitmap, the activity's share callback, its QR code URL and a source tag
 * through the image editor's static setters, then launches the editor. The popup activity is
 * finished whether or not the editor was launched.
 */
package com.baidu.searchbox.screenshot.popup;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.searchbox.screenshot.SocialShareImageEditorActivity;
import com.baidu.searchbox.socialshare.SharePanelManager;

public class CoverShareRunnable implements Runnable {
    public ShareClickListener listener;

    public CoverShareRunnable(final ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (SharePanelManager.getInstance().isShowing()) {
            SharePanelManager.getInstance().dismiss();
        }
        Bitmap bitmap = listener.activity.screenshotBitmap;
        if (bitmap != null) {
            SocialShareImageEditorActivity.setPendingBitmap(bitmap);
            SocialShareImageEditorActivity.setShareCallback(listener.activity.shareCallback);
            SocialShareImageEditorActivity.setPendingText(listener.activity.qrcodeUrl);
            // A null or empty source name falls back to the tag "float".
            String from = TextUtils.isEmpty(listener.activity.sourceName) ? "float" : listener.activity.sourceName;
            SocialShareImageEditorActivity.setSourceTag(from);
            SocialShareImageEditorActivity.launch(listener.activity);
        }
        listener.activity.finish();
    }
}
