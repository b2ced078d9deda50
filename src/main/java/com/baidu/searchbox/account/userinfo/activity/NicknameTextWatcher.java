package com.baidu.searchbox.account.userinfo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The nickname field's count of what may still be typed (spaces left out, an emoji counting as
 * one), its clear button, and its save button, which takes a changed nickname of at least the
 * shortest length.
 */
public class NicknameTextWatcher implements TextWatcher {
    public final AccountNickNameActivity activity;

    public NicknameTextWatcher(AccountNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().replaceAll(" ", "");
        int length = Character.codePointCount(text, 0, text.length());
        int visibility = TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE;
        activity.remainCountView.setVisibility(visibility);
        activity.clearButton.setVisibility(visibility);
        activity.remainCountView.setText(String.valueOf(activity.maxLength - length));
        if (activity.actionBar != null) {
            activity.actionBar.setRightTxtZone1Clickable(length >= activity.minLength
                    && !TextUtils.equals(s.toString(), activity.originalNickname));
        }
    }
}
