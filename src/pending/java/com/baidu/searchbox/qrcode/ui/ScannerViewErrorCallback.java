/*
 * Installed as the errorCallback on each camera manager ScannerView creates, and it ignores the
 * errors it receives.
 */
package com.baidu.searchbox.qrcode.ui;

import camera.ErrorCallback;

public class ScannerViewErrorCallback implements ErrorCallback {
    public ScannerView scannerView;

    public ScannerViewErrorCallback(ScannerView scannerView) {
        this.scannerView = scannerView;
    }

    @Override
    public void onError(Exception e) {
    }

}
