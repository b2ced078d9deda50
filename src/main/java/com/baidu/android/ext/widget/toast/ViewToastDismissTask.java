package com.baidu.android.ext.widget.toast;

/** Runs when a window toast's time is up: its window goes at once. */
public class ViewToastDismissTask implements Runnable {
    @Override
    public void run() {
        ViewToast.dismissNow();
    }
}
