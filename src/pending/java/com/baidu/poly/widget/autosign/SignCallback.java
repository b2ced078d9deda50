/*
 * Handles the reply to callToSign. Both the error and the reply paths log timestamp 4 and dismiss
 * the loading toast. An error ends as a type 1 failure with code 20002, and the message is shown
 * as popup text. A reply goes on to Ali pay signing only for the matching logic type and channel
 * id.
 */
package com.baidu.poly.widget.autosign;

import common.Logger2;

import app.header.ResultReporter;

import errors.ErrorParams;

import org.json.JSONObject;

import app.stats5.Analytics;
import app.stats5.StatEvent;
import app.stats5.StatsReporter;

/**
 * 调起签约结果回调
 */
public class SignCallback extends ResultReporter {

    public AutoSignChannelListView view;

    public String channelId;

    public SignCallback(AutoSignChannelListView view, String channelId) {
        this.view = view;
        this.channelId = channelId;
    }

    @Override
    public void logError(Throwable error, int errNo, String msg) {
        StatsReporter.reportTimestamp("4");
        Analytics.onEvent(new StatEvent("1")
            .put("errMsg", new ErrorParams("autoSign error --> " + msg, error).build()));
        Logger2.debug("AutoSignTag", "callToSign#e:" + error.getMessage()
            + ",errNo:" + errNo + ",msg:" + msg);
        view.dismissLoading();
        // onSignFailed receives msg as the description, so a non-empty server message shows the
        // error popup first.
        view.onSignFailed(20002, "errNo:" + errNo + ",msg:" + msg, msg);
    }

    @Override
    public void logEvent(Object object) {
        handleSignResult((JSONObject) object);
    }

    /**
     * 调起签约回调结果
     */
    public void handleSignResult(JSONObject result) {
        StatsReporter.reportTimestamp("4");
        StatsReporter.reportException("205");
        Logger2.debug("AutoSignTag", "callToSign#json:" + result.toString());
        view.dismissLoading();
        final String signLogicType = result.optString("signLogicType", "");
        final String signInfo = result.optString("signInfo", "");
        // Only this exact logic type together with the Ali pay channel id continues; any other
        // combination does nothing further here.
        if ("SING_TO_CHANNLE".equals(signLogicType)) {
            if ("BAIDU-ALIPAY-WISE".equals(channelId)) {
                view.signToAli(signInfo);
            }
        }
    }
}
