package com.baidu.android.ext.widget.toast;

import android.view.View;

/** Hands a tap on a toast's action area to its listener. */
public class ViewToastActionClick implements View.OnClickListener {
    public final ToastActionListener listener;

    public ViewToastActionClick(ToastActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onToastClick();
        }
    }
}
