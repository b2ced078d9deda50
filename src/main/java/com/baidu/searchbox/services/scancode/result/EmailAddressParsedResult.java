/*
 * Always typed EMAIL_ADDRESS through the super call. The shown text is only the address; the
 * subject and body are reached only through their getters. Any of the three may be null as passed
 * in.
 */
package com.baidu.searchbox.services.scancode.result;

/**
 * A code that holds an e-mail to write: its address, subject and body.
 */
public class EmailAddressParsedResult extends ParsedResult {
    private final String emailAddress;
    private final String subject;
    private final String body;

    public EmailAddressParsedResult(String emailAddress, String subject, String body) {
        super(ParsedResultType.EMAIL_ADDRESS);
        this.emailAddress = emailAddress;
        this.subject = subject;
        this.body = body;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String getDisplayResult() {
        // The display text leaves out the subject and body.
        return emailAddress;
    }
}
