package com.baidu.android.ext.widget.toast;

/** The right-area toast's button or text row. */
public class ViewToastButtonClick extends ViewToastActionClick {
    public ViewToastButtonClick(ToastActionListener listener) {
        super(listener);
    }
}
