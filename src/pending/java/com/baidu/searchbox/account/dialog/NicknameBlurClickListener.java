/*
 * Handles taps on the dialog's root layout by leaving edit mode. The field loses focusability, the
 * label takes the field's text, the views switch to display mode and the keyboard is hidden.
 */
package com.baidu.searchbox.account.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import appcontext.AppContextHolder;

/**
 * 失焦点击监听器
 * 
 * 处理输入框失焦事件
 */
public class NicknameBlurClickListener implements View.OnClickListener {
    
    public NicknameGuideDialog dialog;
    
    public NicknameBlurClickListener(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.nicknameEdit.setFocusable(false);
        // An emptied field also clears currentNickname, so the save listener later treats any new
        // text as the user's own.
        if (dialog.nicknameEdit.getText().length() == 0) {
            dialog.currentNickname = "";
            dialog.nicknameEdit.setText("");
        }
        dialog.displayNameText.setText(dialog.nicknameEdit.getText());
        dialog.isEditing = false;
        dialog.updateEditState(false);
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dialog.nicknameEdit.getWindowToken(), 0);
    }
}
