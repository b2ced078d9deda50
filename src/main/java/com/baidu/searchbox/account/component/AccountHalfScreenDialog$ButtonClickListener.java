package com.baidu.searchbox.account.component;

/** Told which button of the half-screen login dialog was tapped; button 8 closes the dialog. */
public interface AccountHalfScreenDialog$ButtonClickListener {
    void onButtonClick(int buttonId);
}
