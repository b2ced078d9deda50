/*
 * Applies the result of a coupon calculation to the channel list panel and then hands it to the
 * outer listener. Only status 0 changes panel state: amounts, the applied coupon list, the
 * rendered price, the market channel's coupon id, the saved selection and the coupon view. Any
 * other status changes nothing. In every case the outer listener is called and the coupon view's
 * loading state is stopped.
 */
package com.baidu.poly.widget;

import com.baidu.poly.widget.coupon.CouponStore;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import discount.CouponListParser;
import discount.CouponResult;
import discount.CouponResultListener;

import java.util.ArrayList;

public class CouponResultCallback implements CouponResultListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChannelListView channelListView;
    /**
     * The outer listener that receives every result after this one has applied it.
     */
    public CouponResultListener callback;

    public CouponResultCallback(ChannelListView cl, CouponResultListener outer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cl, outer};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        channelListView = cl;
        callback = outer;
    }

    @Override
    public void onCouponResult(CouponResult item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, item) != null) {return;}
        // Status 0 is the only case treated as success; for any other status the panel's amounts
        // and coupons stay as they were.
        if (item.status == 0) {
            channelListView.payMoney = item.payMoney;
            channelListView.totalMoney = item.totalMoney;
            ArrayList couponList = CouponListParser.parse(item.couponList);
            channelListView.applyCouponList(couponList);
            channelListView.renderPrice();
            PayChannel coveredChannel = channelListView.marketChannel;
            if (coveredChannel != null && coveredChannel.coverType == 1) {
                // This id is what CouponCallbackHandler adds to the coupon id list on the next
                // coupon choice.
                coveredChannel.marketCouponId = item.marketCouponId;
            }
            CouponStore.saveSelection(channelListView.couponData, channelListView.selectedCoupon);
            channelListView.couponView.setCouponData(channelListView.couponData);
        }
        // The outer listener is called for failed results too, and before loading stops.
        callback.onCouponResult(item);
        channelListView.couponView.stopLoading();
    }
}
