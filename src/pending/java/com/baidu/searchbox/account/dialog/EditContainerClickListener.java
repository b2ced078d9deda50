/*
 * Calls the dialog's showEditMode when the view it is bound to, the dialog's clearContainer, is
 * tapped, which switches the dialog to edit mode.
 */
package com.baidu.searchbox.account.dialog;

import android.view.View;

/**
 * 编辑容器点击监听器
 * 
 * 处理编辑容器区域点击事件
 */
public class EditContainerClickListener implements View.OnClickListener {
    
    public NicknameGuideDialog dialog;
    
    public EditContainerClickListener(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.showEditMode();
    }
}
