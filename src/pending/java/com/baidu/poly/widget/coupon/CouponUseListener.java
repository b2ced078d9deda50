/*
 * Handles a tap on a flag-1 coupon in a non-selectable list by opening the adapter's confirmation
 * dialog and recording two stat events. A missing listener or an already selected coupon does
 * nothing.
 */
package com.baidu.poly.widget.coupon;

import android.view.View;

import app.stats5.Analytics;
import app.stats5.StatEvent;

public class CouponUseListener implements View.OnClickListener {
    public CouponAdapter adapter;
    public CouponItem item;

    public CouponUseListener(CouponAdapter adapter, CouponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        //首先如果是选中的，不做任何处理
        if (adapter.listener != null) {
            if (item.selected == 1) {
                return;
            }
            adapter.showCouponDialog(item);
            Analytics.track(new StatEvent("305"));
            Analytics.track(new StatEvent("306"));
        }
    }
}
