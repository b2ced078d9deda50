/*
 * Handles a tap on the rights row. It records a stat event first, then lets the adapter's
 * selectItem toggle the rights and pick the matching coupon.
 */
package com.baidu.poly.widget.coupon;

import android.view.View;

import app.stats5.Analytics;
import app.stats5.StatEvent;

public class CouponSelectListener implements View.OnClickListener {
    public CouponItem item;
    public CouponAdapter adapter;

    public CouponSelectListener(CouponAdapter adapter, CouponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Analytics.track(new StatEvent("304"));
        adapter.selectItem(item);
    }
}
