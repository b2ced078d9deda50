/*
 * Opens the camera driver for a surface only when a camera-open query says the camera is closed
 * and the view is still attached. Errors are ignored, and after the driver opens,
 * InitCameraCallback finishes setup.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;
import android.view.SurfaceHolder;

import camera.ResultCallback;

public class OpenCameraCallback implements ResultCallback {
    public ScannerView scannerView;
    public SurfaceHolder holder;

    public OpenCameraCallback(ScannerView scannerView, SurfaceHolder holder) {
        this.scannerView = scannerView;
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onResult(boolean result) {
        // if the scannerview is not attached then return
        if (!scannerView.attached) {
            return;
        }
        if (result) { // isOpen is true, then drop it
            return;
        } else {
            if (ScannerView.debug) {
                Log.d("ScannerView", "mCameraManager.openDriver(surfaceHolder)");
            }
            // The init callback creates the decode handler and starts decoding once the driver is
            // up.
            scannerView.cameraManager.openDriver(ScannerView.getInitCameraCallback(scannerView), holder);
        }
    }
}
