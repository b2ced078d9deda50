/*
 * Answers a camera-open query by releasing the ScannerView's camera and surface when the camera is
 * open; it does nothing when the camera is closed or on error.
 */
package com.baidu.searchbox.qrcode.ui;

import camera.ResultCallback;

public class CloseCameraCallback implements ResultCallback {
    public ScannerView scannerView;

    public CloseCameraCallback(ScannerView scannerView) {
        this.scannerView = scannerView;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onResult(boolean isOpen) {
        if (!isOpen) {
            return;
        }
        scannerView.releaseSurface();
    }
}
