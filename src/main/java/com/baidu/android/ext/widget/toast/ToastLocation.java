package com.baidu.android.ext.widget.toast;

/** Where a toast shows on the screen. */
public enum ToastLocation {
    BOTTOM, MIDDLE
}
