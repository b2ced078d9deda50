package com.baidu.searchbox.screenshot.popup;

import android.net.Uri;

/** Shows the screenshot in the popup once its view is attached. */
public class SetImageRunnable implements Runnable {
    private final SystemScreenshotShareActivity activity;
    private final String file;
    private final Uri uri;

    public SetImageRunnable(SystemScreenshotShareActivity activity, String file, Uri uri) {
        this.activity = activity;
        this.file = file;
        this.uri = uri;
    }

    @Override
    public void run() {
        activity.shareView.setImageView(file, uri);
    }
}
