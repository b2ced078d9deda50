package com.baidu.android.ext.widget.toast;

/** The look of a toast: the standard one, the chat landing page's, or the translucent one. */
public enum ToastUIStyle {
    STANDARD, CHAT_LANDING, TRANSLUCENT_BACKGROUND
}
