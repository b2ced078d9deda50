/*
 * Shows a scanned URI in an editable field with open, copy and share buttons. setResult inflates
 * the layout, writes the parsed URI into the field and wires each button. Open, copy and share all
 * read the field's current text through getResultField rather than the parsed result, so a user's
 * edits take effect.
 */
package com.baidu.searchbox.qrcode.result.ui;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.display.FeatureFlags;

import com.baidu.searchbox.qrcode.ui.BarcodeView;
import com.baidu.searchbox.qrcode.ui.ResultActionHandler;
import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.URIParsedResult;

/**
 * URI结果视图
 */
public class UriResultView extends BaseChildResultView {
    public EditText resultText;
    public Button openButton;
    public View copyButton;
    public View shareButton;

    public UriResultView(Context context) {
        super(context);
    }

    public UriResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UriResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setResult(final CodeResult result, final ResultActionHandler actionHandler) {
        super.setResult(result, actionHandler);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.barcode_uri_result, this, false);

        resultText = root.findViewById(R.id.result_text);

        URIParsedResult uriParsedResult = (URIParsedResult) codeResult.getParsedResult();
        // A null parsed result or a null URI leaves the field with whatever text the layout gives
        // it, instead of setting null.
        String uri = uriParsedResult != null ? uriParsedResult.getURI() : null;
        if (uri != null) {
            resultText.setText(uri);
        }

        openButton = root.findViewById(R.id.open_button);
        openButton.setOnClickListener(new OpenClickListener());

        copyButton = root.findViewById(R.id.copy_button);
        copyButton.setOnClickListener(new UriCopyListener(this));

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

    @Override
    public boolean isEmptyResult() {
        return false;
    }

    class ShareClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Passes the field text untrimmed and without a blank check, so an empty field is
            // shared as an empty string.
            actionHandler.share(getResultField(UriResultView.this).getText().toString());
        }
    }

    private class OpenClickListener implements OnClickListener {
        @Override
        public void onClick(final View v) {
            // Opens whatever the field holds at click time, which can differ from the scanned URI
            // if the user edited it.
            actionHandler.open(getResultField(UriResultView.this).getText().toString());
        }
    }

    /**
     * Static accessor used by UriCopyListener and the inner listeners; returns null before
     * setResult runs.
     */
    public static EditText getResultField(final UriResultView v) {
        return v.resultText;
    }
}
