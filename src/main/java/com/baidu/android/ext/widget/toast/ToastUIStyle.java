package com.baidu.android.ext.widget.toast;

/** The look of a toast: the standard one, or the chat landing page's. */
public enum ToastUIStyle {
    STANDARD, CHAT_LANDING
}
