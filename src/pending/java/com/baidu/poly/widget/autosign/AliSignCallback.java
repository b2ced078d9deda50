/*
 * Receives the Ali pay agreement-signing result for the panel: logEvent casts the payload to a
 * JSONObject, and handleSuccess clears the panel's error-close flag, brings the saved task back to
 * front, then passes the result to onAliPayResult.
 */
package com.baidu.poly.widget.autosign;

import common.Logger2;

import app.header.ResultReporter;

import org.json.JSONObject;

/**
 * 支付宝签约结果回调
 */
public class AliSignCallback extends ResultReporter {

    public AutoSignChannelListView view;

    public AliSignCallback(AutoSignChannelListView view) {
        this.view = view;
    }

    @Override
    public void logEvent(Object obj) {
        handleSuccess((JSONObject) obj);
    }

    /**
     * 签约成功回调
     *
     * @param resultObject 签约结果
     */
    public void handleSuccess(JSONObject resultObject) {
        Logger2.debug("AutoSignTag", "signToAli#onSuccess:" + resultObject.toString());
        view.setAliPayErrorClose(false);
        view.bringTaskToFront();
        view.onAliPayResult(resultObject);
    }
}
