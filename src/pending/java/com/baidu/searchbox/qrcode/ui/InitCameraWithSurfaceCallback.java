/*
 * Decides how to initialise the camera for a surface from the reply to a camera-open query. If the
 * camera is already open, the current scanner handler is stopped and dropped and the driver is
 * reopened. If the camera is closed, the normal open path through openCamera is taken. In both
 * cases the view's init callback then finishes setup, and nothing happens once the view is
 * detached.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;
import android.view.SurfaceHolder;

import camera.ResultCallback;

public class InitCameraWithSurfaceCallback implements ResultCallback {
    public ScannerView scannerView;
    public SurfaceHolder holder;

    public InitCameraWithSurfaceCallback(ScannerView scannerView, SurfaceHolder holder) {
        this.scannerView = scannerView;
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onResult(boolean isOpen) {
        if (!scannerView.attached) {
            return;
        }

        if (isOpen) {
            if (scannerView.scannerHandler != null) {
                scannerView.scannerHandler.stopDecoding();
                // The handler is dropped so that InitCameraCallback builds a fresh one after the
                // reopen.
                scannerView.scannerHandler = null;
            }
            scannerView.cameraManager.reopenDriver(ScannerView.getInitCameraCallback(scannerView), holder);
            return;
        }

        if (ScannerView.debug) {
            Log.w("ScannerView","initCamera() while already open -- late SurfaceView callback?");
        }
        ScannerView.callOpenCamera(scannerView, holder);
    }
}
