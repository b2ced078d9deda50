/*
 * Empties the nickname field when clear is tapped and keeps the dialog in edit mode. It also
 * disables confirm and swaps any visible error back to the hint text.
 */
package com.baidu.searchbox.account.dialog;

import android.view.View;

/**
 * 清除按钮点击监听器
 * 
 * 处理清除昵称按钮点击事件
 */
public class NicknameClearClickListener implements View.OnClickListener {
    
    public NicknameGuideDialog dialog;
    
    public NicknameClearClickListener(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.nicknameEdit.setText("");
        dialog.updateEditState(true);
        dialog.confirmButton.setEnabled(false);
        if (dialog.errorText.getVisibility() == View.VISIBLE) {
            dialog.showErrorText(false);
        }
    }
}
