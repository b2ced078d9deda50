/*
 * Tracks edits to the nickname field. Any change hides a visible error, marks the dialog modified,
 * refreshes the confirm text and reports an edit event. Confirm stays enabled only while text
 * remains.
 */
package com.baidu.searchbox.account.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 昵称文本监听器
 * 
 * 处理昵称输入框内容变化事件
 */
public class NicknameTextWatcher implements TextWatcher {
    
    public NicknameGuideDialog dialog;
    
    public NicknameTextWatcher(NicknameGuideDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (dialog.errorText.getVisibility() == View.VISIBLE) {
            dialog.showErrorText(false);
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Runs for programmatic setText calls too, so fetched or suggested nicknames also count as
        // modifications and send an edit event.
        dialog.isModified = true;
        dialog.updateConfirmText();
        dialog.sendEvent(dialog.fromPage, "edit");
        if (s.length() >= 1) {
            dialog.confirmButton.setEnabled(true);
            dialog.displayNameText.setText(dialog.nicknameEdit.getText());
        } else {
            dialog.confirmButton.setEnabled(false);
        }
        // updateEditState reads resources, so it is skipped once the fragment is no longer added.
        if (dialog.isAdded()) {
            dialog.updateEditState(dialog.isEditing);
        }
    }
}
