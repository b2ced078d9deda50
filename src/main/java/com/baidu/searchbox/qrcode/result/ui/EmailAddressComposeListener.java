/*
 * Click handler for the email result's compose button: it reads address, subject and body from the
 * view's parsed result and hands them, with the clicked view, to the view's action handler.
 */
package com.baidu.searchbox.qrcode.result.ui;

import android.view.View;

import com.baidu.searchbox.services.scancode.result.EmailAddressParsedResult;

public class EmailAddressComposeListener implements View.OnClickListener {
    public EmailAddressResultView resultView;

    public EmailAddressComposeListener(final EmailAddressResultView view) {
        this.resultView = view;
    }
    @Override
    public void onClick(final View v) {
        // The cast assumes an email parsed result, matching the cast EmailAddressResultView makes
        // in setResult before it creates this listener.
        EmailAddressParsedResult emailAddressParsedResult = (EmailAddressParsedResult) resultView.codeResult.getParsedResult();
        resultView.actionHandler.sendEmail(v, emailAddressParsedResult.getEmailAddress(), emailAddressParsedResult.getSubject(), emailAddressParsedResult.getBody());
    }
}
