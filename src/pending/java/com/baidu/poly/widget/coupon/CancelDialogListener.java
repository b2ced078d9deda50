/*
 * Handles a click on the coupon dialog's cancel button by recording a stat event and dismissing
 * the dialog, leaving the coupon selection unchanged.
 */
package com.baidu.poly.widget.coupon;

import android.app.Dialog;

import app.stats5.Analytics;
import app.stats5.StatEvent;

import dialog.DialogListener;

public class CancelDialogListener implements DialogListener {
    public CancelDialogConfig owner;

    public CancelDialogListener(CancelDialogConfig cancelDialogConfig) {
        owner = cancelDialogConfig;
    }

    @Override
    public void onClick(Dialog dialog) {
        Analytics.track(new StatEvent("308"));
        dialog.dismiss();
    }
}
