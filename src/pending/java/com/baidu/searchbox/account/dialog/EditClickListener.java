/*
 * Handles a tap on the edit icon by leaving edit mode: the field becomes unfocusable, the views
 * switch to display mode and the keyboard is hidden. It then reports a change event and asks
 * NicknameFetcher for a recommended nickname. The result goes to NicknameFetchCallback, which
 * reaches the dialog through this listener's dialog field.
 */
package com.baidu.searchbox.account.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import nickname.NicknameFetcher;

import appcontext.AppContextHolder;

/**
 * 编辑点击监听器
 * 
 * 处理编辑图标点击事件
 */
public class EditClickListener implements View.OnClickListener {
    
    public NicknameGuideDialog dialog;
    
    public EditClickListener(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.isEditing = false;
        dialog.nicknameEdit.setFocusable(false);
        dialog.updateEditState(false);
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.nicknameEdit.getWindowToken(), 0);
        dialog.sendEvent(dialog.fromPage, "change");
        // 拉取昵称
        NicknameFetcher accountHelper = new NicknameFetcher();
        accountHelper.fetch(new NicknameFetchCallback(EditClickListener.this));
    }
}
