/*
 * An Activity with no layout that runs one signing request and returns a code. The caller starts
 * it with createIntent's extras. onCreate reads the signer back and passes it this activity and
 * the signInfo string, and the signer's logEvent callback maps its record to the result. Every
 * path ends in finishWith.
 */
package com.baidu.poly.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import app.header.ResultReporter;
import app.pay.AgreementSigner;

/**
 * The channel's agreement page: hands the sign info to the app's signer and returns its answer as
 * result_key_ali_sign_result, 0 signed, 2 cancelled, 1 failed (the channel's codes 10000 and 60001,
 * as the auto-sign panel reads them).
 */
public class AgreeNoPwdPayAuthActivity extends Activity {

    public static Intent createIntent(Context context, String payChannel, String signInfo, AgreementSigner authChannel,
                                      int taskId, String successTip, String source) {
        // The AgreementSigner extra uses the Serializable overload of putExtra, which onCreate
        // reads back with getSerializableExtra.
        return new Intent(context, AgreeNoPwdPayAuthActivity.class)
                .putExtra("payChannel", payChannel)
                .putExtra("signInfo", signInfo)
                .putExtra("authChannel", authChannel)
                .putExtra("taskId", taskId)
                .putExtra("successTip", successTip)
                .putExtra("source", source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreementSigner signer = (AgreementSigner) getIntent().getSerializableExtra("authChannel");
        // With no signer, for example when the extra is missing, the page returns status 1 at
        // once.
        if (signer == null) {
            finishWith(1);
            return;
        }
        signer.signAgreement(this, getIntent().getStringExtra("signInfo"), new ResultReporter() {
            @Override
            public void logEvent(Object record) {
                // A record that is not a JSONObject, or one with no code, yields an empty code and
                // so status 1.
                String code = record instanceof JSONObject ? ((JSONObject) record).optString("code") : "";
                finishWith(TextUtils.equals(code, "10000") ? 0 : TextUtils.equals(code, "60001") ? 2 : 1);
            }
        });
    }

    private void finishWith(int status) {
        // The result code is RESULT_OK even on failure or cancel, so the caller must read
        // result_key_ali_sign_result rather than the result code.
        setResult(RESULT_OK, new Intent().putExtra("result_key_ali_sign_result", status));
        finish();
    }
}
