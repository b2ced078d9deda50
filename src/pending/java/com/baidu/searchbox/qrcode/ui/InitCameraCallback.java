/*
 * Runs once the camera driver has been opened or reopened. On error it prints the exception and
 * shows the camera error view. On a result it ignores the flag and, if the view is still attached,
 * makes sure a scanner handler exists, starts decoding and refreshes the torch controls.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;

import camera.ResultCallback;

public class InitCameraCallback implements ResultCallback {
    public ScannerView scannerView;

    public InitCameraCallback(ScannerView scannerView) {
        this.scannerView = scannerView;
    }

    @Override
    public void onError(Exception e) {
        if (ScannerView.debug) {
            Log.e("ScannerView", "showCameraErrorView()", e);
        }
        e.printStackTrace();
        scannerView.showCameraError();
    }

    @Override
    public void onResult(boolean isOpen) {
        if (!scannerView.attached) {
            return;
        }
        if (scannerView.scannerHandler == null) {
            scannerView.scannerHandler = ScannerView.createScannerHandler(scannerView);
        }
        scannerView.startDecoding();
        scannerView.onInitCameraSucceed();
    }
}
