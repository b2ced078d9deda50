/*
 * When run, hands the popup activity's screenshot bitmap to its cacheBitmap method, which passes
 * it to the shared image handler.
 */
package com.baidu.searchbox.screenshot.popup;

public class FeedbackRunnable implements Runnable {
    public ShareClickListener listener;

    public FeedbackRunnable(final ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.cacheBitmap(listener.activity.screenshotBitmap);
    }
}
