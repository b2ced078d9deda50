package com.baidu.android.ext.widget.toast;

/** The right-area toast's arrow beside its button. */
public class ViewToastSecondClick extends ViewToastActionClick {
    public ViewToastSecondClick(ToastActionListener listener) {
        super(listener);
    }
}
