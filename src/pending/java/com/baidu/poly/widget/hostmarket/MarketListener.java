/*
 * Receives coupon results and switch-change requests from the market widgets in this package.
 */
package com.baidu.poly.widget.hostmarket;

import app.pay.PayChannel;

import marketapi.ContainerClickListener;
import marketapi.CouponItem;

public interface MarketListener {
    void onResult(CouponItem couponItem);

    void submitToggle(boolean fromUser, PayChannel payChannel, ContainerClickListener callback);
}
