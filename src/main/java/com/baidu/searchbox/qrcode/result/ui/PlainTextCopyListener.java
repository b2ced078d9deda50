/*
 * Copies the plain-text result field's trimmed text, first offering it to the view's action
 * handler and falling back to the clipboard.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import clipboard.ClipboardHelper;

public class PlainTextCopyListener implements View.OnClickListener {
    public PlainTextResultView resultView;

    public PlainTextCopyListener(final PlainTextResultView v) {
        this.resultView = v;
    }

    @Override
    public void onClick(final View v) {
        String text = "";
        if (PlainTextResultView.getResultField(resultView) != null) {
            text = PlainTextResultView.getResultField(resultView).getText().toString().trim();
        }
        if (!TextUtils.isEmpty(text)) {
            // Stays false when there is no handler or handleCopy declines, and then the clipboard
            // copy runs. Blank text skips both paths.
            boolean isClickHandled = false;
            if (resultView.actionHandler != null) {
                isClickHandled = resultView.actionHandler.handleCopy(v, text);
            }
            if (!isClickHandled) {
                ClipboardHelper.copyText(resultView.getContext(), text);
            }
        }
    }
}
