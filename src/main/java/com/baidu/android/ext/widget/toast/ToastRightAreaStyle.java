package com.baidu.android.ext.widget.toast;

import com.wantalk.dralatec.R;

/** How the right-hand action area of a toast looks: BUTTON shows a button with its background and text colour. */
public enum ToastRightAreaStyle {
    BUTTON;

    public int btnBgDrawableResId = R.drawable.download_button_button;
    public int btnTextColorResId = R.color.GC17;

    /** Puts the button's background and text colour back to the defaults after a toast used them. */
    public void resetButtonStyle() {
        btnBgDrawableResId = R.drawable.download_button_button;
        btnTextColorResId = R.color.GC17;
    }
}
