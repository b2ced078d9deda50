/*
 * Binds a list of coupon items to reusable rows and turns taps on them into coupon and rights
 * choices reported through a CouponListener. setData installs the list, the selection mode and the
 * listener together; getView draws each item in one of three layouts and attaches one of three
 * click listeners. Those listeners call back into selectItem or showCouponDialog, and the dialog's
 * confirm button reaches the same listener field.
 */
package com.baidu.poly.widget.coupon;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import util.DensityUtils;
import util.PriceFormatter;
import util.TextAutoSizer;

import java.util.List;

import dialog.DialogBuilder;

public class CouponAdapter extends BaseAdapter {

    public Context context;
    /**
     * Raw list whose elements are cast to CouponItem in getItem; it is null until setData, which
     * getCount treats as zero rows.
     */
    public List items;
    public CouponListener listener;
    /**
     * When false, items with flag 1 open a confirmation dialog on tap instead of being selected
     * directly.
     */
    public boolean selectable;

    public CouponAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CouponItem getItem(int position) {
        // Positions past the end give null, and getView answers that by returning the convert view
        // unchanged.
        if (position < items.size()) {
            return (CouponItem) items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show on the next
     * rebind.
     */
    public void setData(List list, boolean selectable, CouponListener listener) {
        this.items = list;
        this.listener = listener;
        this.selectable = selectable;
        this.notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponItem item = getItem(position);
        if (item == null) {
            return convertView;
        }
        View bodyView;
        // A fresh row gets its ViewHolder stored as the tag; a recycled row reuses the tag set
        // when it was inflated.
        if (convertView == null) {
            bodyView = LayoutInflater.from(context).inflate(R.layout.job_coupon_item_view, null, false);
            ViewHolder holder = new ViewHolder(bodyView);
            bodyView.setTag(holder);
        } else {
            bodyView = convertView;
        }
        if (bodyView.getTag() != null && bodyView.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) bodyView.getTag();
            // Type -1 shows only the plain entry with its title and selection tag, type -100 shows
            // only the rights view, and every other type shows the coupon card.
            if (item.type == -1) {
                holder.rightLayout.setVisibility(View.GONE);
                holder.rightInfoView.setVisibility(View.GONE);
                holder.couponInfoLayout.setVisibility(View.VISIBLE);
                holder.discountView.setText(item.title);
                holder.tagIcon.setSelected(item.selected == 1);
                holder.arrowIcon.setVisibility(View.GONE);
            } else if (item.type == -100) {
                holder.rightLayout.setVisibility(View.GONE);
                holder.couponInfoLayout.setVisibility(View.GONE);
                holder.rightInfoView.setVisibility(View.VISIBLE);
                // Reset comes before setData because this recycled row may have shown another
                // item's rights earlier.
                holder.rightInfoView.reset();
                holder.rightInfoView.setData(item.rightInfo);
            } else {
                holder.rightInfoView.setVisibility(View.GONE);
                holder.couponInfoLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                // Style 1 gets the highlighted backgrounds and a visible arrow; style 0 gets the
                // default backgrounds and no arrow.
                if (item.style == 1) {
                    holder.leftLayout.setBackgroundResource(R.drawable.coupon_bg);
                    holder.frameLayout.setBackgroundResource(R.drawable.coupon_right_bg);
                    holder.divider.setBackgroundResource(R.drawable.divider_bg);
                    holder.arrowIcon.setBackgroundResource(R.drawable.right_arrow);
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                } else if (item.style == 0) {
                    holder.leftLayout.setBackgroundResource(R.drawable.coupon_default_bg);
                    holder.frameLayout.setBackgroundResource(R.drawable.coupon_default_right_bg);
                    holder.divider.setBackgroundResource(R.drawable.divide_bg_small);
                    holder.arrowIcon.setVisibility(View.GONE);
                }
                holder.titleView.setText(item.title);
                if (TextUtils.isEmpty(item.subtitle)) {
                    holder.subtitleView.setVisibility(View.GONE);
                } else {
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setText(item.subtitle);
                }
                holder.checkIcon.setSelected(item.selected == 1);
                String priceTextTemp = PriceFormatter.format(item.price);
                String priceText = "" + priceTextTemp;
                SpannableString msp = new SpannableString(priceText);
                int smallSize = DensityUtils.dpToPx(context, 14.0f);
                int priceSize = TextAutoSizer.calculateTextSize(context, Typeface.DEFAULT_BOLD, 60, 32, priceText);
                // Only the first character is set to 14 dp, converted to pixels; the rest use the
                // auto-sized dp value set on the view below.
                msp.setSpan(new AbsoluteSizeSpan(smallSize), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceSize);
                holder.priceView.setText(msp);
            }
            // A new listener bound to this item is created on each bind. A rights row with data
            // listens on its rights view, a flag-1 item in a non-selectable list opens the confirm
            // dialog, and any other item is selected directly.
            if (item.type == -100 && item.rightInfo != null) {
                holder.rightInfoView.setOnClickListener(new CouponSelectListener(this, item));
            } else if (item.flag == 1 && !selectable) {
                bodyView.setOnClickListener(new CouponUseListener(this, item));
            } else {
                bodyView.setOnClickListener(new CouponCheckListener(this, item));
            }

        }
        return bodyView;
    }

    /**
     * A rights status of 1 means the rights are on, so a tap turns them off. For example, status 1
     * reports false and asks findCoupon(items, false); any other status reports true, tries
     * findPreferredCoupon first and falls back to findCoupon(items, true). The result, even null,
     * goes to onCouponSelected, and nothing happens without a listener.
     */
    public void selectItem(CouponItem item) {
        if (listener != null) {
            boolean isDeSelect = (item.rightInfo.status == 1);
            listener.onRightsSelected(!isDeSelect);
            CouponItem couponItem = null;
            if (!isDeSelect) {
                couponItem = AppContextProvider.findPreferredCoupon(items);
            }
            if (couponItem == null) {
                couponItem = AppContextProvider.findCoupon(items, !isDeSelect);
            }
            listener.onCouponSelected(couponItem);
        }
    }


    /**
     * Returns without effect when the context, the item or its dialog info is null; otherwise both
     * buttons are bound to this adapter and item.
     */
    public void showCouponDialog(CouponItem item) {
        if (context != null && item != null && item.dialogInfo != null) {
            new DialogBuilder()
                    .setTitle(item.dialogInfo.title)
                    .setMessage(item.dialogInfo.message)
                    .setButtons(new CancelDialogConfig(this, item), new ConfirmDialogConfig(this, item))
                    .build(context)
                    .show();
        }
    }
}
