/*
 * Connects coupon list events to the channel list panel. A coupon choice becomes a recalculation
 * request on the panel with the coupon ids and an optional member-right key. A refresh updates the
 * attached coupon list, the member-right view and the amount. Detaching clears the panel's coupon
 * list reference, and ready is forwarded to the panel.
 */
package com.baidu.poly.widget;

import com.baidu.poly.widget.coupon.CouponCallback;
import com.baidu.poly.widget.coupon.CouponItem;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import discount.CouponResultListener;

import java.util.ArrayList;
import java.util.List;

public class CouponCallbackHandler implements CouponCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChannelListView channelListView;

    public CouponCallbackHandler (ChannelListView cl) {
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
    public void onCouponData(boolean isTiedIn, CouponItem item, CouponResultListener clientCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(1048576, this, new Object[]{isTiedIn, item, clientCallback}) != null) {return;}
        // A null coupon is ignored, so the previous selectedCoupon stays in place and no
        // recalculation is requested.
        if (item == null) {return;}
        channelListView.selectedCoupon = item;
        List<String> orderIds = new ArrayList<>();
        // The list holds the chosen coupon id and, only when the market channel has coverType 1,
        // that channel's market coupon id, for example ["c1", "m9"].
        orderIds.add(item.couponId);
        PayChannel coveredChannel = channelListView.marketChannel;
        if (coveredChannel != null && coveredChannel.coverType == 1) {
            orderIds.add(coveredChannel.marketCouponId);
        }

        String raasRightKey = "";
        // The member-right key is sent only for a tied-in choice with rightInfo present; otherwise
        // it stays empty.
        if (isTiedIn && channelListView.rightInfo != null) {
            raasRightKey = channelListView.rightInfo.rightKey;
        }
        // clientCallback is passed on unchanged to the panel's coupon calculation.
        channelListView.calculateCoupon(raasRightKey, orderIds, clientCallback);
    }

    @Override
    public void onCouponRefresh(boolean isTiedIn, CouponItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZL(1048577, this, isTiedIn, item) != null) {return;}
        // After onDetach the reference is null, so the whole refresh is skipped, including the
        // member-right and amount updates below.
        if (channelListView.couponListView == null) {return;}
        channelListView.couponListView.refresh(channelListView.orderArgs);

        channelListView.rightInfoView.update(channelListView.rightInfo);
        channelListView.updateRightInfo();
        channelListView.refreshAmount();
    }

    @Override
    public void onDetach() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {return;}
        // Clearing the reference keeps later refreshes and channel-list parses from touching a
        // detached coupon list.
        channelListView.couponListView = null;
    }

    @Override
    public void onCouponReady() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048578, this) != null) {return;}
        channelListView.handleCouponReady();
    }
}
