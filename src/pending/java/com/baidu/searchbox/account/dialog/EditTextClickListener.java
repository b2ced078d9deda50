/*
 * Calls the dialog's showEditMode when the nickname field itself is tapped, which reopens editing,
 * focuses the field and shows the keyboard.
 */
package com.baidu.searchbox.account.dialog;

import android.view.View;

/**
 * 编辑框点击监听器
 * 
 * 处理昵称编辑框点击事件
 */
public class EditTextClickListener implements View.OnClickListener {
    
    public NicknameGuideDialog dialog;
    
    public EditTextClickListener(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.showEditMode();
    }
}
