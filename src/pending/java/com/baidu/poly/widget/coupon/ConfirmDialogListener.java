/*
 * Handles a click on the coupon dialog's confirm button by reporting the coupon as chosen,
 * recording a stat event and closing the dialog.
 */
package com.baidu.poly.widget.coupon;

import android.app.Dialog;

import app.stats5.Analytics;
import app.stats5.StatEvent;

import dialog.DialogListener;

public class ConfirmDialogListener implements DialogListener {
    public ConfirmDialogConfig owner;

    public ConfirmDialogListener(ConfirmDialogConfig confirmDialogConfig) {
        owner = confirmDialogConfig;
    }

    @Override
    public void onClick(Dialog dialog) {
        // Rights are reported as selected before the coupon itself; with no listener, only the
        // stat event and the dismissal happen.
        if (owner.adapter.listener != null) {
            owner.adapter.listener.onRightsSelected(true);
            owner.adapter.listener.onCouponSelected(owner.item);
        }
        Analytics.track(new StatEvent("307"));
        dialog.dismiss();
    }
}
