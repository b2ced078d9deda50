/*
 * Receives the server's reply to the apply-sign request that PolyApplySignActivity.applySign
 * sends. On an error it dismisses loading and finishes the activity, reporting 1/1000. On success
 * the reply must carry non-empty signInfo, signLogicType and payChannel. These are copied onto the
 * activity before showSignView builds the dialog.
 */
package com.baidu.poly.widget.activity;

import android.text.TextUtils;

import app.header.ResultReporter;

import org.json.JSONObject;

public class ApplySignCallback extends ResultReporter {

    public PolyApplySignActivity activity;

    public ApplySignCallback(PolyApplySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logErrorMessage(Throwable throwable, String message) {
        activity.dismissLoading();
        activity.finishWithError(1, 1000, "server apply sign error,msg:" + message);
    }

    @Override
    public void logEvent(Object json) {
        // The cast expects the reporter to deliver a JSONObject; any other type throws
        // ClassCastException here.
        handleSignResponse((JSONObject) json);
    }

    public void handleSignResponse(JSONObject jsonResponse) {
        activity.dismissLoading();
        // optString yields an empty string for a missing key, so an absent field fails the same
        // check as a blank one.
        if (jsonResponse == null || TextUtils.isEmpty(jsonResponse.optString("signInfo"))
                || TextUtils.isEmpty(jsonResponse.optString("signLogicType"))
                || TextUtils.isEmpty(jsonResponse.optString("payChannel"))) {
            activity.finishWithError(1, 1000, "server param less ");
            return;
        }
        activity.payChannel = jsonResponse.optString("payChannel");
        activity.signInfo = jsonResponse.optString("signInfo");
        activity.signLogicType = jsonResponse.optString("signLogicType");
        activity.showSignView(jsonResponse);
    }

}
