/*
 * Shows a scanned plain-text result in an editable field with copy, open and share buttons.
 * setResult inflates the layout, fills the field from the parsed result's display text and wires
 * the buttons. The open and share listeners act on the field's current contents only when a
 * handler is set and the text isn't blank. The layout holds two copy buttons: the horizontal one
 * gets the copy listener, and the one with id copy_button is hidden.
 */
package com.baidu.searchbox.qrcode.result.ui;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.display.FeatureFlags;

import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.services.scancode.CodeResult;

/**
 * 纯文本结果视图
 */
public class PlainTextResultView extends BaseChildResultView {
    public EditText resultText;
    public Button copyButton;
    public View shareButton;
    public View actionButton;

    public PlainTextResultView(Context context) {
        super(context);
    }

    public PlainTextResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlainTextResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setResult(final CodeResult result, final ResultActionHandler actionHandler) {
        super.setResult(result, actionHandler);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.barcode_plain_text_result, this, false);
        resultText = root.findViewById(R.id.result_text);
        // Uses the generic display text rather than a type-specific getter, so no cast is needed.
        CharSequence text = result.getParsedResult().getDisplayResult();
        resultText.setText(text);
        copyButton = root.findViewById(R.id.copy_button_horizontal);
        copyButton.setOnClickListener(new PlainTextCopyListener(this));

        actionButton = root.findViewById(R.id.action_button);
        // Forced visible here, whatever visibility the layout gives it.
        actionButton.setVisibility(VISIBLE);
        actionButton.setOnClickListener(new ActionClickListener());

        // This copy button is hidden; copying goes only through the horizontal button wired above.
        root.findViewById(R.id.copy_button).setVisibility(GONE);
        shareButton = root.findViewById(R.id.share_button);
        // When sharing is off, the button is hidden and gets no listener.
        if (BarcodeView.config.shareEnabled) {
            shareButton.setOnClickListener(new ShareClickListener());
        } else {
            shareButton.setVisibility(GONE);
        }

        if(FeatureFlags.isTextSelectionEnabled()) {
            resultText.setTextIsSelectable(true);
        }

        addView(root);
    }

    private class ActionClickListener implements OnClickListener {
        @Override
        public void onClick(final View v) {
            if (actionHandler != null) {
                if (resultText != null) {
                    String text = resultText.getText().toString().trim();
                    // The trim only decides whether to act; the untrimmed text is what gets
                    // opened.
                    if (!TextUtils.isEmpty(text)) {
                        actionHandler.open(resultText.getText().toString());
                    }
                }
            }
        }
    }

    class ShareClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (actionHandler != null) {
                if (resultText != null) {
                    String text = resultText.getText().toString().trim();
                    // As with open, whitespace-only text does nothing and the untrimmed text is
                    // what gets shared.
                    if (!TextUtils.isEmpty(text)) {
                        actionHandler.share(resultText.getText().toString());
                    }
                }
            }
        }
    }

    @Override
    public boolean isEmptyResult() {
        return false;
    }

    /**
     * Static accessor used by PlainTextCopyListener; returns null before setResult runs.
     */
    public static EditText getResultField(final PlainTextResultView v) {
        return v.resultText;
    }
}
