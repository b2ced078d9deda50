package com.baidu.searchbox.account;

/** Follows the phone-number login view: its check-code step showing and hiding, and the result. */
public interface ISmsLoginViewListener {
    void onCheckCodeViewShow();

    void onCheckCodeViewHide();

    void onRegister();

    void onResult(int result);
}
