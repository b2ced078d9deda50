/*
 * Handles clicks in the screenshot share view by comparing the clicked view's tag with four fixed
 * strings. Cover share is deferred to a CoverShareRunnable posted on the share view. Text
 * extraction starts an image search with the stored path and URI. Feedback finishes the activity
 * and posts a FeedbackRunnable, and a root-view click simply closes the popup.
 */
package com.baidu.searchbox.screenshot.popup;

import android.net.Uri;
import android.view.View;

import stats.ScreenshotStats;

public class ShareClickListener implements SystemScreenshotShareView.OnShareClickListener {

    public SystemScreenshotShareActivity activity;

    /**
     * Both the URI and the path are kept because startImageSearch uses the URI directly or
     * rebuilds one from the path, depending on ScreenshotUtils.useSourceUri().
     */
    public Uri imageUri;

    public String imagePath;

    public ShareClickListener(final SystemScreenshotShareActivity activity, final String imagePath,
            final Uri uri) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageUri = uri;
    }

    @Override
    public void onShareClick(View target) {
        if (target.getTag().equals("COVER_SHARE_TAG")) {
            ScreenshotStats.onEvent("swan", "share_clk");
            activity.shareView.post(new CoverShareRunnable(ShareClickListener.this));
        } else if (target.getTag().equals("TEXT_EXTRACTION_TAG")) {
            ScreenshotStats.onEvent("swan", "tiquwenzi_clk");
            SystemScreenshotShareActivity.startImageSearch(activity, imagePath, imageUri);
            activity.finish();
        }
        if (target.getTag().equals("COVER_FEEDBACK_TAG")) {
            activity.finish();
            activity.shareView.post(new FeedbackRunnable(ShareClickListener.this));
            ScreenshotStats.onFeedbackClick();
        }
        if (target.getTag().equals("ROOT_VIEW_TAG")) {
            activity.finish();
            ScreenshotStats.onEvent("swan", "close");
        }
    }
}
