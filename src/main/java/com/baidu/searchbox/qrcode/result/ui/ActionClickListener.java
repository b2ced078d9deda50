package com.baidu.searchbox.qrcode.result.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * A result view's action: hands the result's display text to the result handler to open.
 */
public class ActionClickListener implements View.OnClickListener {
    public final BaseChildResultView resultView;

    public ActionClickListener(BaseChildResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        if (resultView.actionHandler == null || resultView.codeResult == null) {
            return;
        }
        String text = resultView.codeResult.getParsedResult().getDisplayResult();
        if (!TextUtils.isEmpty(text)) {
            resultView.actionHandler.open(text);
        }
    }
}
