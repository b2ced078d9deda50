/*
 * Lists the payment channels inside a host page and reports what the user chooses to a
 * ContainerClickListener through numeric codes. refreshChannels rebuilds the list from
 * availableChannels and shows a "more" button only when hiddenChannels is not empty. Clicking that
 * button moves every hidden channel into the list and into availableChannels. selectChannel stores
 * the choice, reports it with code 20, and keeps the last ten choices in eventLog.
 * getInlinePayParams packs the first selected channel, a session id created on first use, and any
 * agreement guide into a Bundle. Every constructor creates both channel lists before initViews, so
 * later methods can iterate them.
 */
package com.baidu.poly.widget.inner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pay.PayChannel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import polycallback.ContainerClickListener;

import app.singleton.AppContextProvider;
import polycore.Logger2;

import app.stats5.StatEvent;

import polyutil.ActionClickListener;

public class PolyPayInnerView extends FrameLayout implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public List<PayChannel> availableChannels;
    public String agreementGuide;
    public LinearLayout channelContainer;
    public List<JSONObject> eventLog;
    public LinearLayout footerContainer;
    public List<PayChannel> hiddenChannels;
    public RelativeLayout extraLayout;
    public TextView moreChannelsButton;
    public String payChannel;
    public ContainerClickListener resultListener;
    public String sessionId;
    public TextView titleView;

    public PolyPayInnerView(Context context) {
        super(context);
        this.availableChannels = new ArrayList();
        this.hiddenChannels = new ArrayList();
        initViews();
    }

    /**
     * Scans availableChannels in order and returns the code of the first channel with selected ==
     * 1. It returns an empty string when there is no list or no channel is selected. After the
     * "more" click, former hidden channels are included in the scan.
     */
    private String getChosenChannel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, this)) != null) {
            return (String) invokeV.objValue;
        }
        List<PayChannel> list = this.availableChannels;
        if (list != null) {
            for (PayChannel payChannel : list) {
                if (payChannel.selected == 1) {
                    return payChannel.channelCode;
                }
            }
        }
        return "";
    }

    public final void reportEvent(StatEvent statEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, statEvent) == null) {
            // events are not sent from this view
        }
    }

    /**
     * eventLog is created on first use and holds at most ten entries. When an eleventh arrives,
     * the oldest is removed first.
     */
    public final void addEvent(String channel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, channel) == null) {
            if (this.eventLog == null) {
                this.eventLog = new ArrayList();
            }
            JSONObject json = new JSONObject();
            try {
                json.put("s", channel);
                json.put("tn", System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.eventLog.size() >= 10) {
                this.eventLog.remove(0);
            }
            this.eventLog.add(json);
        }
    }

    public final void initViews() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            LayoutInflater.from(getContext()).inflate(2132214235, this, true);
            this.channelContainer = (LinearLayout) findViewById(2131429099);
            this.extraLayout = (RelativeLayout) findViewById(2131429102);
            this.footerContainer = (LinearLayout) findViewById(2131429100);
            this.titleView = (TextView) findViewById(2131429104);
            this.moreChannelsButton = (TextView) findViewById(2131429103);
        }
    }

    /**
     * Each result is logged first. With no listener, nothing else happens.
     */
    public final void notifyCallback(int code, JSONObject json) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048578, this, code, json) == null) {
            Logger2.log("PolyInnerView", "ResultCallBack#onActionCallback:code" + code + ",extraParam:" + json);
            ContainerClickListener listener = this.resultListener;
            if (listener != null) {
                // A null payload is replaced with an empty JSONObject, so the listener never
                // receives null.
                if (json == null) {
                    json = new JSONObject();
                }
                listener.onActionCallback(code, json);
            }
        }
    }

    public void selectChannel(String channel, String channelName, String channelIcon) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048579, this, channel, channelName, channelIcon) == null) {
            this.payChannel = channel;
            JSONObject json = new JSONObject();
            try {
                json.put("payChannel", channel);
                json.put("payChannelName", channelName);
                json.put("payChannelIcon", channelIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener hears about the choice before it is appended to eventLog.
            notifyCallback(20, json);
            addEvent(channel);
        }
    }

    public void refreshChannels() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            // The container is cleared before rebuilding, so calling this again does not duplicate
            // rows. Each row gets a ChannelSelectListener bound to its own channel.
            this.channelContainer.setVisibility(0);
            this.channelContainer.removeAllViews();
            for (PayChannel payChannel : this.availableChannels) {
                InnerChannelItemView innerChannelItemView = new InnerChannelItemView(getContext());
                innerChannelItemView.setChannelInfo(payChannel, new ChannelSelectListener(this, payChannel), null);
                this.channelContainer.addView(innerChannelItemView);
            }
            List<PayChannel> list = this.hiddenChannels;
            // With no hidden channels, the button's click handler is also removed, so onClick
            // cannot run from it.
            if (list == null || list.size() <= 0) {
                this.moreChannelsButton.setVisibility(8);
                this.moreChannelsButton.setOnClickListener(null);
                return;
            }
            this.moreChannelsButton.setVisibility(0);
            this.moreChannelsButton.setOnClickListener(this);
        }
    }

    public Bundle getInlinePayParams() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return (Bundle) invokeV.objValue;
        }
        Bundle bundle = new Bundle();
        bundle.putString("panelType", "NONE");
        bundle.putString("chosenChannel", getChosenChannel());
        bundle.putString("channelSource", "INNER_NA");
        bundle.putString("sessionId", getSessionId());
        // The agreement guide key is added only when the text is not empty.
        if (!TextUtils.isEmpty(this.agreementGuide)) {
            bundle.putString("agreementGuideInfo", this.agreementGuide);
        }
        return bundle;
    }

    public String getSessionId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return (String) invokeV.objValue;
        }
        // The id is made once per view by passing a random UUID plus the current time through
        // ActionClickListener.hash. Later calls return the same value.
        if (TextUtils.isEmpty(this.sessionId)) {
            this.sessionId = ActionClickListener.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
        }
        return this.sessionId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, view) == null) {
            // This id is the one the "more" button was looked up by in initViews.
            if (2131429103 == view.getId()) {
                StatEvent statEvent = new StatEvent("107");
                statEvent.put("type", "click").put(AppContextProvider.sourceKey, "innerna");
                reportEvent(statEvent);
                List<PayChannel> list = this.hiddenChannels;
                if (list != null && list.size() > 0) {
                    // Code 30 is sent before the hidden rows are added. These rows get a
                    // ChannelAddListener rather than the select listener used in refreshChannels.
                    notifyCallback(30, null);
                    for (PayChannel payChannel : this.hiddenChannels) {
                        InnerChannelItemView innerChannelItemView = new InnerChannelItemView(getContext());
                        innerChannelItemView.setChannelInfo(payChannel, new ChannelAddListener(this, payChannel), null);
                        this.channelContainer.addView(innerChannelItemView);
                        List<PayChannel> shownList = this.availableChannels;
                        if (shownList != null) {
                            shownList.add(payChannel);
                        }
                    }
                    // The list is cleared only after the loop, because it is being iterated. Once
                    // it is empty, a repeated click adds nothing.
                    this.hiddenChannels.clear();
                }
                // The button is hidden even when there was nothing to reveal.
                view.setVisibility(8);
            }
        }
    }

    public PolyPayInnerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.availableChannels = new ArrayList();
        this.hiddenChannels = new ArrayList();
        initViews();
    }

    public PolyPayInnerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.availableChannels = new ArrayList();
        this.hiddenChannels = new ArrayList();
        initViews();
    }
}
