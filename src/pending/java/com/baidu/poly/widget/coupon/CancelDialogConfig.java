/*
 * Supplies the cancel button for a coupon's confirmation dialog. Its label comes from the item's
 * dialog info, and each call to getListener returns a new CancelDialogListener bound to this
 * config.
 */
package com.baidu.poly.widget.coupon;

import dalrelia.ui.DialogConfig;
import dialog.DialogListener;

/**
 * 优惠券弹窗系统config
 */
public class CancelDialogConfig extends DialogConfig {
    public CouponItem item;
    public CouponAdapter adapter;


    public CancelDialogConfig(CouponAdapter adapter, CouponItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public String getText() {
        return item.dialogInfo.cancelText;
    }

    @Override
    public DialogListener getListener() {
        return new CancelDialogListener(this);
    }
}
