/*
 * Drives scanning without any decode loop: starting and stopping only toggle the camera preview
 * through the CameraManager, and decodeFrame ignores the bitmap it is given. The ScannerView
 * passed to the constructor is not stored.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;

import com.baidu.searchbox.qrcode.ui.ScannerView;

import camera.CameraManager;

public class ManualScannerHandler extends AuthorSearchModel {

    public CameraManager previewController;

    public ManualScannerHandler(ScannerView view, CameraManager previewController) {
        this.previewController = previewController;
    }

    @Override
    public void stopDecoding() {
        previewController.stopPreview(null);
    }

    @Override
    public void startScanning() {
        previewController.startPreview(null);
    }

    @Override
    public void decodeFrame(Bitmap bitmap) {
    }

}
