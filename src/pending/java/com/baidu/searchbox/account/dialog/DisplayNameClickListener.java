/*
 * Enters the dialog's edit mode when the displayed nickname label is tapped, by calling
 * showEditMode on the shared dialog.
 */
package com.baidu.searchbox.account.dialog;

import android.view.View;

/**
 * 显示名称点击监听器
 * 
 * 处理名称显示点击事件
 */
public class DisplayNameClickListener implements View.OnClickListener {
    
    public NicknameGuideDialog dialog;
    
    public DisplayNameClickListener(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.showEditMode();
    }
}
