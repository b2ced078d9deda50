package com.baidu.searchbox.account.component;

/** Told which button of an account component was tapped. */
public interface ActionClickListener {
    void onButtonClick(int buttonId);
}
