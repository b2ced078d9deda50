/*
 * Handles a tap on an ordinary coupon row. An unselected coupon is passed to the adapter's
 * listener as the new choice and a stat event is recorded; a selected coupon or a missing listener
 * does nothing.
 */
package com.baidu.poly.widget.coupon;

import android.view.View;

import app.stats5.Analytics;
import app.stats5.StatEvent;

public class CouponCheckListener implements View.OnClickListener {
    public CouponItem item;
    public CouponAdapter adapter;

    public CouponCheckListener(CouponAdapter adapter, CouponItem item) {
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
            adapter.listener.onCouponSelected(item);
            Analytics.track(new StatEvent("305"));
        }
    }
}
