/*
 * Supplies the confirm button for a coupon's confirmation dialog. It is labelled from the item's
 * dialog info and wired to a ConfirmDialogListener that reaches both the adapter and the item.
 */
package com.baidu.poly.widget.coupon;

import dalrelia.ui.DialogConfig;
import dialog.DialogListener;

public class ConfirmDialogConfig extends DialogConfig {
    public CouponItem item;
    public CouponAdapter adapter;

    public ConfirmDialogConfig(CouponAdapter adapter, CouponItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public String getText() {
        return item.dialogInfo.confirmText;
    }

    @Override
    public DialogListener getListener() {
        return new ConfirmDialogListener(this);
    }

}
