/*
 * Implementations receive the hosting activity, a signing URL and a ResultReporter for the
 * outcome, and the type extends Serializable.
 */
package app.pay;

import android.app.Activity;

import java.io.Serializable;

import app.header.ResultReporter;

/**
 * 扣款协议签约接口
 */
public interface AgreementSigner extends Serializable {
    void signAgreement(Activity activity, String signUrl, ResultReporter reporter);
}
