/*
 * Receives the outcome of an OpenAuthTask signing run and reports it to a ResultReporter as a JSON
 * object parsed from the bundle's agreement-sign response.
 */
package app.pay;

import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.header.ResultReporter;

/**
 * 支付宝代扣签约用的处理类
 */
public class AlipayAuthCallback implements OpenAuthTask.Callback {
    public AlipayAgreementSigner payer;
    public ResultReporter callback;

    public AlipayAuthCallback(AlipayAgreementSigner payer, ResultReporter callback) {
        this.payer = payer;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String serializedString, Bundle data) {
        // With no reporter the SDK result is dropped.
        if (callback != null) {
            // Starts as an empty object, so the reporter still gets a value when the bundle is
            // null, the response key is absent or the text is not valid JSON.
            JSONObject record = new JSONObject();
            if (data != null) {
                try {
                    String response = (String) data.get("alipay_user_agreement_page_sign_response");
                    if (response != null) {
                        record = new JSONObject(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Neither resultCode nor serializedString is reported; only the parsed response object
            // reaches the reporter.
            callback.logEvent(record);
        }
    }
}
