/*
 * Copies the URI result view's field text, trimmed, to the clipboard on click. It does nothing
 * when the field is missing or the text is blank.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import clipboard.ClipboardHelper;

public class UriCopyListener implements View.OnClickListener {
    public UriResultView resultView;

    public UriCopyListener(final UriResultView view) {
        this.resultView = view;
    }

    @Override
    public void onClick(final View v) {
        String text = "";
        if (UriResultView.getResultField(resultView) != null) {
            // Reads the field rather than the parsed URI, so any edits the user made are what gets
            // copied.
            text = UriResultView.getResultField(resultView).getText().toString().trim();
        }
        if (!TextUtils.isEmpty(text)) {
            ClipboardHelper.copyText(resultView.getContext(), text);
        }
    }
}
