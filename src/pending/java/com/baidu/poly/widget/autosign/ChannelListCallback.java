/*
 * Turns the channel-list reply into panel state: handleChannelList copies the title, button text
 * and amount visibility into the view, builds the SignChannel array, rebuilds the rows, sets the
 * sign prompt, configures the stay dialog, then shows the button and resizes the panel. An empty
 * or missing channel array goes to logError, which reports a type 1 failure with code 20001 unless
 * channels were already loaded.
 */
package com.baidu.poly.widget.autosign;

import android.text.TextUtils;
import android.view.View;

import common.Logger2;

import app.header.ResultReporter;

import errors.ChannelListException;
import errors.ErrorParams;

import signchannel.SignChannel;

import org.json.JSONArray;
import org.json.JSONObject;

import app.stats5.Analytics;
import app.stats5.StatEvent;
import app.stats5.StatsReporter;

/**
 * 签约渠道列表请求
 */
public class ChannelListCallback extends ResultReporter {

    public AutoSignChannelListView view;

    public ChannelListCallback(AutoSignChannelListView view) {
        this.view = view;
    }

    @Override
    public void logEvent(Object object) {
        handleChannelList((JSONObject) object);
    }

    @Override
    public void logError(Throwable error, int errNo, String msg) {
        Logger2.debug("AutoSignTag",
            "requestChannelList:e:" + error.getMessage() + ",errNo:" + errNo + ","
            + "msg:" + msg);
        // Once a channel list has been applied, later errors are ignored, so a loaded panel is not
        // closed.
        if (view.channels != null) {
            return;
        }
        Analytics.onEvent(new StatEvent("1").put("errMsg",
            new ErrorParams("gatewaylist error --> " + msg, error).build()));
        // msg doubles as the description, so a non-empty message shows the error popup before the
        // result is reported.
        view.onSignFailed(20001, "errNo:" + errNo + ",msg:" + msg, msg);
    }

    public void handleChannelList(JSONObject result) {
        Logger2.debug("AutoSignTag", "requestChannelList onSuccess result=" + result.toString());
        // Missing keys fall back to the default title and button text.
        view.titlePrompt = result.optString("titlePrompt", "开通试用");
        view.titleText.setText(view.titlePrompt);
        view.buttonPrompt = result.optString("buttonPrompt", "立即开通");
        boolean showAmount = result.optBoolean("showAmountFlag", false);
        if (showAmount) {
            view.amountLayout.setVisibility(View.VISIBLE);
            view.priceText.setShowPrice(0);
        } else {
            view.amountLayout.setVisibility(View.GONE);
        }
        JSONArray channelArray = result.optJSONArray("signChannels");
        // A null or empty signChannels skips everything below, including showSignButton, and takes
        // the error path.
        if (channelArray != null && channelArray.length() > 0) {
            SignChannel[] channels = new SignChannel[channelArray.length()];
            for (int i = 0; i < channelArray.length(); i++) {
                // optJSONObject gives null for entries that are not objects; the SignChannel
                // constructor receives that value unchanged.
                channels[i] = new SignChannel(channelArray.optJSONObject(i));
            }
            view.channels = channels;
            view.refreshChannelList();
            String signPromptData = result.optString("signPromptData", "");
            if (!TextUtils.isEmpty(signPromptData)) {
                view.signPromptLayout.setVisibility(View.VISIBLE);
                view.signPromptText.setText(signPromptData);
            } else {
                view.signPromptText.setVisibility(View.GONE);
            }
            JSONObject closeDialog = result.optJSONObject("closeDialog");
            // closeDialog may be null; parseConfig receives it unchanged.
            view.getStayDialogController().parseConfig(closeDialog);
            view.showSignButton();
            // Runs after the rows and visibilities are set, because animateHeight reads the amount
            // and prompt visibility and the channel count.
            view.animateHeight();
            StatsReporter.reportException("204");
            StatsReporter.flushPanelShow();
        } else {
            // Reuses logError; since view.channels has not been set in this branch, the failure is
            // reported unless an earlier reply already set it.
            logError(new ChannelListException("channelList is null"),
                -1, "request channelList payChannels is null");
            Logger2.error("requestChannelList channelList is null");
        }
    }
}
