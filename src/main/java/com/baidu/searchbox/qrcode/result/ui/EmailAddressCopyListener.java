/*
 * Copies the text in the email result view's address field to the clipboard when the copy button
 * is clicked.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import clipboard.ClipboardHelper;

public class EmailAddressCopyListener implements View.OnClickListener {
    public EmailAddressResultView resultView;

    public EmailAddressCopyListener(final EmailAddressResultView view) {
        this.resultView = view;
    }

    @Override
    public void onClick(final View v) {
        String text = "";
        // A null field, before setResult has run, or text that is blank after trimming leaves the
        // clipboard untouched.
        if (EmailAddressResultView.getAddressField(resultView) != null) {
            text = EmailAddressResultView.getAddressField(resultView).getText().toString().trim();
        }
        if (!TextUtils.isEmpty(text)) {
            ClipboardHelper.copyText(resultView.getContext(), text);
        }
    }
}
