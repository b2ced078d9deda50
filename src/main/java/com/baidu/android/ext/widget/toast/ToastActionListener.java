package com.baidu.android.ext.widget.toast;

/** Told when the action area of a toast (its sub-title row, button or picture) is tapped. */
public interface ToastActionListener {
    void onToastClick();
}
