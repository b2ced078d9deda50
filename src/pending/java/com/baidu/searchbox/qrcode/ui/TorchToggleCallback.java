package com.baidu.searchbox.qrcode.ui;

import camera.ResultCallback;

import com.baidu.searchbox.qrcode.config.ActionBarType;

public class TorchToggleCallback implements ResultCallback {
    public ScannerView scannerView;
    public boolean torchOn;

    public TorchToggleCallback(ScannerView scannerView, boolean on) {
        this.scannerView = scannerView;
        torchOn = on;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onResult(boolean isOpen) {
        // onResult comes only once the flash change succeeded, so the view's flag and the icon
        // follow the state requested in setTorch. Decoding restarts whatever isOpen says.
        ScannerView.setTorchOn(scannerView, torchOn);
        if (scannerView.actionBarType == ActionBarType.ACTION_BAR_CENTER_HIGHLIGHT) {
            scannerView.updateLightIcon(torchOn);
        } else {
            scannerView.updateTorchButton(torchOn);
        }
        scannerView.startDecoding();
    }
}
