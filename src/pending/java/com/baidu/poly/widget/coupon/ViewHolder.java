/*
 * Looks up the child views of one inflated coupon row once, so the adapter can rebind recycled
 * rows without repeating findViewById. The adapter keeps an instance as the row's tag and switches
 * between three groups: couponInfoLayout for the plain entry, rightInfoView for the rights entry,
 * and rightLayout for the coupon card with its title, price and check icon.
 */
package com.baidu.poly.widget.coupon;

import com.wantalk.dralatec.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.poly.widget.duvip.RightInfoView;

public class ViewHolder {
    public TextView discountView;
    public TextView priceView;
    public TextView titleView;
    public View divider;
    public ImageView tagIcon;
    public ImageView arrowIcon;
    public ImageView checkIcon;
    public TextView subtitleView;
    public LinearLayout couponInfoLayout;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public FrameLayout frameLayout;
    public RightInfoView rightInfoView;

    /**
     * The view must come from the coupon row layout; otherwise a lookup returns null, or a cast
     * fails if an id points to a different view type.
     */
    public ViewHolder(View view) {
        leftLayout = (LinearLayout) view.findViewById(R.id.coupon_left);
        frameLayout = (FrameLayout) view.findViewById(R.id.content);
        divider = view.findViewById(R.id.divide_line);
        titleView = (TextView) view.findViewById(R.id.coupon_title);
        subtitleView = (TextView) view.findViewById(R.id.coupon_subtitle);
        checkIcon = (ImageView) view.findViewById(R.id.iv_selected);
        priceView = (TextView) view.findViewById(R.id.coupon_price);
        arrowIcon = (ImageView) view.findViewById(R.id.coupon_arrow);
        couponInfoLayout = (LinearLayout) view.findViewById(R.id.coupon_detail_ll);
        rightLayout = (LinearLayout) view.findViewById(R.id.coupon_right);
        discountView = (TextView) view.findViewById(R.id.coupon_tv);
        tagIcon = (ImageView) view.findViewById(R.id.coupon_flag);
        rightInfoView = (RightInfoView) view.findViewById(R.id.coupon_right_info);
    }
}
