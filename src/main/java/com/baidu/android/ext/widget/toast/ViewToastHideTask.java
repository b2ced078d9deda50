package com.baidu.android.ext.widget.toast;

/** Runs when a toast's time is up: it slides out. */
public class ViewToastHideTask implements Runnable {
    @Override
    public void run() {
        ViewToast.dismissWithAnimation();
    }
}
