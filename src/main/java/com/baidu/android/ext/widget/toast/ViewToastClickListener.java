package com.baidu.android.ext.widget.toast;

import android.view.View;

/** The picture toast's text area and picture area, either of which hands a tap to the listener. */
public class ViewToastClickListener extends ViewToastActionClick {
    public final View textArea;
    public final View imageArea;

    public ViewToastClickListener(ToastActionListener listener, View textArea, View imageArea) {
        super(listener);
        this.textArea = textArea;
        this.imageArea = imageArea;
    }

    @Override
    public void onClick(View v) {
        if (v == textArea || v == imageArea) {
            super.onClick(v);
        }
    }
}
