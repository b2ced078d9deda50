/*
 * Turns the channel list response into panel state and rendering on the ChannelListView it was
 * built with. A successful response reaches logEvent, which casts it to JSONObject and calls
 * parseChannelList. That method writes amounts, channels, member rights, coupons, the market
 * channel, guide info, the stay-dialog config and the order countdown into the view, then either
 * pays at once with the single channel or renders the full panel and starts the risk check. A
 * missing or empty payChannels array, and any error reported by the request, go to logError.
 * logError shows the error, notifies the result and closes the panel, but only while no channel
 * list has been stored.
 */
package com.baidu.poly.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.header.ResultReporter;
import config.ConfigStore;
import error.ChannelListException;
import error.ErrorParams;
import app.dialog.RiskController;
import app.stats5.Analytics;
import app.stats5.StatEvent;
import app.stats5.StatsReporter;
import store.CountdownManager;

import util.Logger2;
import util.PayResultBuilder;

import com.baidu.poly.widget.coupon.CouponData;
import com.baidu.poly.widget.coupon.CouponListView;
import com.baidu.poly.widget.coupon.CouponStore;
import com.baidu.poly.widget.duvip.RightInfo;
import com.baidu.poly.widget.duvip.RightInfoView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListCallback extends ResultReporter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChannelListView channelListView;

    public ChannelListCallback (ChannelListView cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cl};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        channelListView = cl;
    }

    @Override
    public void logEvent(Object result) {
        // The cast assumes the response is a JSONObject; any other type throws ClassCastException
        // here.
        parseChannelList((JSONObject) result);
    }

    public void parseChannelList(JSONObject result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, result) != null) {return;}
        Logger2.log("requestChannelList onSuccess result=" + result.toString());
        // Stored in the ConfigStore singleton, so the value is shared beyond this panel; a missing
        // key stores an empty string.
        ConfigStore.getInstance().setAppKey(result.optString("appKey", ""));
        ConfigStore.getInstance().setConfigValue(result.optString("", ""));
        StatsReporter.putPanelShow("", System.currentTimeMillis());
        // optLong returns 0 for a missing or non-numeric key, so both amounts fall back to 0
        // rather than failing.
        Long payMoney = result.optLong("payMoney");
        channelListView.totalMoney = result.optLong("totalMoney");
        channelListView.isFoldChannel = result.optString("isFoldChannel");
        // Defaults to "1", so a missing key shows the total amount; any other value, such as "0",
        // hides it.
        String showTotalAmount = result.optString("showTotalAmount", "1");
        channelListView.showTotalAmount = showTotalAmount.equals("1");
        channelListView.payMoney = payMoney;

        JSONArray payChannelsJS = result.optJSONArray("payChannels");
        // A null or zero-length array skips all rendering and takes the error branch at the end.
        if (payChannelsJS != null && payChannelsJS.length() > 0) {
            PayChannel[] channels = new PayChannel[payChannelsJS.length()];
            for (int i = 0; i < payChannelsJS.length(); i++) {
                PayChannel paychannel = new PayChannel(payChannelsJS.optJSONObject(i));
                // Channels with coverType 1 are registered by channel code with the
                // CountdownManager singleton.
                if (paychannel.coverType == 1) {
                    CountdownManager.getInstance().markChannel(paychannel.channelCode);
                }
                channels[i] = paychannel;
                // The constant is the receiver of equalsIgnoreCase, so a channel with a null code
                // simply does not match instead of throwing.
                if ("BAIDU-ALIPAY-WISE".equalsIgnoreCase(paychannel.channelCode)) {
                    channelListView.getAgreementGuideController().addAgreement(paychannel.channelCode, paychannel.agreementName, paychannel.agreementInfo);
                }
            }
            channelListView.payChannels = channels;
            //解析VIP信息数据，渲染会员模块
            JSONObject rightInfoObject = result.optJSONObject("rightInfo");
            channelListView.rightInfo = RightInfo.parse(rightInfoObject);
            if (channelListView.rightInfo != null) {
                //有数据则展示会员信息view
                RightInfoView.checked = channelListView.rightInfo.checkedState == 1;
                channelListView.rightInfoView.setData(channelListView.rightInfo);
            } else {
                //没有则不显示
                channelListView.rightInfoView.setVisibility(View.GONE);
            }
            channelListView.refreshAmount();
            channelListView.bindRightInfo(channelListView.rightInfo);
            channelListView.updateRightInfo();
            Logger2.log("渲染度会员结束");

            //解析优惠券数据
            JSONArray couponList = result.optJSONArray("coupons");
            // A CouponData is built and saved even when "coupons" is absent, so couponData is set
            // on every successful parse.
            channelListView.couponData = new CouponData(couponList);
            CouponStore.saveCoupons(channelListView.couponData);
            channelListView.couponView.setCouponData(channelListView.couponData);
            CouponListView ftb = channelListView.couponListView;
            // couponListView is null whenever the coupon list is not attached;
            // CouponCallbackHandler.onDetach clears it.
            if (ftb != null) {
                ftb.setCoupons(channelListView.couponData.couponItems, channelListView.rightInfo);
            }
            Logger2.log("");

            //解析营销渠道数据
            JSONArray marketChannelsJS = result.optJSONArray("marketChannels");
            if (marketChannelsJS != null && marketChannelsJS.length() > 0) {
                // Only the first entry of marketChannels is used; when the array is missing or
                // empty, marketChannel keeps its earlier value.
                JSONObject channelJS = marketChannelsJS.optJSONObject(0);
                PayChannel channelVO = new PayChannel(channelJS);
                channelListView.marketChannel = channelVO;
            }
            Logger2.log("");

            JSONObject guideInfo = result.optJSONObject("guideInfo");
            // The guide view and its divider are always shown or hidden together.
            if (guideInfo != null) {
                channelListView.guideView.setVisibility(View.VISIBLE);
                channelListView.guideDivider.setVisibility(View.VISIBLE);
                channelListView.guideView.setGuideInfo(guideInfo);
            } else {
                channelListView.guideDivider.setVisibility(View.GONE);
                channelListView.guideView.setVisibility(View.GONE);
            }

            JSONObject closeDialogJson = result.optJSONObject("closeDialog");
            // closeDialog may be null; it is passed on to the stay-dialog controller as it is.
            channelListView.getStayDialogController().setConfig(closeDialogJson);

            int timeType = result.optInt("timeType", 0);
            String orderRemainTime = result.optString("orderRemainTime", "");
            //订单生命周期倒计时设置
            channelListView.getPayTitleTv().setOrderRemainTime(timeType, orderRemainTime, channelListView.countDownListener);

            String experimentInfos = result.optString("experimentInfos", "");
            // Experiment data is reported only when the string is non-empty.
            if (!TextUtils.isEmpty(experimentInfos)) {
                Analytics.send(new StatEvent("222").put("experimentInfos", experimentInfos));
            }
            StatsReporter.reportException("7");
            channelListView.onChannelsParsed();
            //只有一个支付渠道且没有营销渠道时直接使用该渠道
            if (channelListView.payChannels.length == 1 && channelListView.couponView.getVisibility() == View.GONE &&
                    channelListView.marketChannel == null && channelListView.payChannels[0] != null) {
                // channelsReady is set before selectDefaultChannel on both paths.
                channelListView.channelsReady = true;
                channelListView.selectDefaultChannel();
                channelListView.channelHeader.reset();
                channelListView.channelHeader.setChannel(channelListView.payChannels[0].channelName, channelListView.payChannels[0].channelId + "");
                channelListView.payWithChannel(channelListView.payChannels[0]);
                Logger2.log("");
                return;
            }

            channelListView.renderPrice();
            channelListView.renderHostMarketing();
            Logger2.log("渲染宿主营销结束");

            // Filtering replaces the stored array, so the single-channel check above saw the
            // unfiltered list.
            channelListView.payChannels = channelListView.filterChannels(channelListView.payChannels);
            channelListView.renderChannels();
            channelListView.renderExtraChannels();
            Logger2.log("渲染支付渠道结束");

            channelListView.channelHeader.reset();
            Logger2.log("");

            channelListView.renderFooter();
            channelListView.channelsReady = true;
            channelListView.selectDefaultChannel();

            channelListView.onPanelRendered();

            String logicType = result.optString("logicType", "");
            String verifyParams = result.optString("verifyParams", "");
            RiskController engine = new RiskController();
            // The view's context is cast to Activity, so a non-Activity context throws
            // ClassCastException here.
            engine.handleFactorInfo((Activity) channelListView.getContext(), logicType, verifyParams, channelListView);
        } else {
            StatsReporter.reportFailure("7", null, null);
            // The failure goes through logError, which acts only if payChannels is still null.
            logError(new ChannelListException("channelList is null"), 119502,
                    "request channelList payChannels is null");

            Logger2.log("requestChannelList channelList is null");
        }
    }

    @Override
    public void logError(Throwable throwable, int errorCode, String errorMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLIL(1048576, this, throwable, errorCode, errorMsg) != null) {return;}
        // Once a channel list has been stored, later errors are dropped: no error view, no result
        // and no close.
        if (channelListView.payChannels != null) {
            return;
        }

        channelListView.onChannelListError(throwable, errorCode, errorMsg);

        String errMsg = "gatewaylist error --> " + errorMsg;
        Analytics.send(new StatEvent("1").put("errMsg", new ErrorParams(errMsg, throwable).build()));
        channelListView.showErrorView(errorMsg);
        // The message is a string resource with errorMsg appended, and the same text is used in
        // the JSON body and in the notified result.
        JSONObject bodyJO = PayResultBuilder.buildJson(119102,"", channelListView.getContext().getString(2131559622) + errorMsg, "");
        channelListView.notifyResult(3, channelListView.getContext().getString(2131559622) + errorMsg, "0", bodyJO);
        // The panel is closed only after the result has been reported.
        channelListView.closePanel();
    }
}
