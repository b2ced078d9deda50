/*
 * Handles clicks on the open-picture button. The external client gets the click first through
 * onToolClick with PICK, and only when there is no client or it returns false does the view launch
 * its own gallery picker.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import com.baidu.searchbox.qrcode.config.ToolType;

import app.qrscan.view.InternalBarcodeViewCallbackClient;

public class PickClickListener implements View.OnClickListener {
    public ScannerView scannerView;

    public PickClickListener(ScannerView scannerView) {
        this.scannerView = scannerView;
    }

    @Override
    public void onClick(View v) {
        InternalBarcodeViewCallbackClient toolsClickClient =
                scannerView.externalClient;
        boolean toolsHandled = (toolsClickClient != null) ?
                toolsClickClient.onToolClick(v, ToolType.PICK) : false;
        if (toolsHandled) {
            return;
        }
        scannerView.pickPicture();
    }
}
