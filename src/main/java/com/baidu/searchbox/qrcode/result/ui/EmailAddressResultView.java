/*
 * Shows a scanned email address in an editable field with buttons to compose a mail, copy the
 * address and share it. setResult inflates the layout, fills the field from the parsed email
 * result and wires each button to its listener. Copy and share read the field's current text
 * through getAddressField, so a user's edits are what get copied or shared. Compose reads the
 * parsed result instead.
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
import com.baidu.searchbox.services.scancode.result.EmailAddressParsedResult;

/**
 * 电子邮件地址结果视图
 * 写邮件或复制邮箱地址
 */
public class EmailAddressResultView extends BaseChildResultView {
    public Button composeButton;
    public View copyButton;
    public View shareButton;
    /**
     * Set in setResult and null until then, which the copy listener checks for.
     */
    public EditText addressText;

    public EmailAddressResultView(Context context) {
        super(context);
    }

    public EmailAddressResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailAddressResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setResult(CodeResult result, ResultActionHandler actionHandler) {
        super.setResult(result, actionHandler);

        // Inflated with attachToRoot false, so the single addView at the end attaches it once all
        // buttons are wired.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.barcode_email_address_result, this, false);

        addressText = root.findViewById(R.id.result_text);

        // The cast assumes setResult is only given an email result.
        EmailAddressParsedResult emailAddressParsedResult = (EmailAddressParsedResult) codeResult.getParsedResult();
        addressText.setText(emailAddressParsedResult.getEmailAddress());

        composeButton = root.findViewById(R.id.compose_button);
        composeButton.setOnClickListener(new EmailAddressComposeListener(this));

        copyButton = root.findViewById(R.id.copy_button);
        copyButton.setOnClickListener(new EmailAddressCopyListener(this));
        shareButton = root.findViewById(R.id.share_button);
        // When sharing is off, the button is hidden and gets no listener.
        if (BarcodeView.config.shareEnabled) {
            shareButton.setOnClickListener(new ShareClickListener());
        } else {
            shareButton.setVisibility(GONE);
        }

        if(FeatureFlags.isTextSelectionEnabled()) {
            addressText.setTextIsSelectable(true);
        }
        addView(root);
    }

    @Override
    public boolean isEmptyResult() {
        // Always reports a non-empty result; NoResultView is the one that returns true.
        return false;
    }

    class ShareClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Shares the field text untrimmed, while the copy listener trims before copying.
            actionHandler.share(getAddressField(EmailAddressResultView.this).getText().toString());
        }
    }

    /**
     * Static accessor used by the copy and share listeners to reach the address field; returns
     * null before setResult runs.
     */
    public static EditText getAddressField(EmailAddressResultView layout) {
        return layout.addressText;
    }
}
