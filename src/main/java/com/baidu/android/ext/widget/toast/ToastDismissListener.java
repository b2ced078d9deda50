package com.baidu.android.ext.widget.toast;

/** Told when the toast that ViewToast shows has gone from the screen. */
public interface ToastDismissListener {
    void onDismiss();
}
