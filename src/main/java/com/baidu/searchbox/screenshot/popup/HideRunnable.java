package com.baidu.searchbox.screenshot.popup;

/** Closes the popup when its show time is over. */
public class HideRunnable implements Runnable {
    private final SystemScreenshotShareActivity activity;

    public HideRunnable(SystemScreenshotShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
