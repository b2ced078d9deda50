/*
 * Copies the share text built by WifiResultView.setResult to the clipboard on click; a null or
 * empty text copies nothing.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

import clipboard.ClipboardHelper;

public class CopyClickListener implements View.OnClickListener {

    public WifiResultView resultView;

    public CopyClickListener(WifiResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        String shareText = resultView.shareText;
        if (!TextUtils.isEmpty(shareText)) {
            ClipboardHelper.copyText(resultView.getContext(), shareText);
        }
    }
}
