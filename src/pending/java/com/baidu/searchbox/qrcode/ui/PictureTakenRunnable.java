/*
 * Handles captured image bytes for the ScannerView reached through the picture callback. In the
 * take-picture UI the bytes are first saved and returned as the activity result, and if that
 * reports success nothing else happens. Otherwise the bytes go to onPictureBytes, and the external
 * client is told of a TAKE_PICTURE click on the view that started the capture.
 */
package com.baidu.searchbox.qrcode.ui;

import android.util.Log;

import com.baidu.searchbox.qrcode.config.ToolType;
import com.baidu.searchbox.qrcode.config.UIType;

import app.qrscan.view.InternalBarcodeViewCallbackClient;

public class PictureTakenRunnable implements Runnable {
    public byte[] imageData;
    public PictureCallback pictureCallback;

    public PictureTakenRunnable(PictureCallback pictureCallback, byte[] imageData) {
        this.pictureCallback = pictureCallback;
        this.imageData = imageData;
    }

    @Override
    public void run() {
        if (ScannerView.debug) {
            Log.d("ScannerView", "onPictureTaken");
        }

        if (pictureCallback.scannerView.uiType == UIType.UI_TAKE_PICTURE) {
            final boolean ok = pictureCallback.scannerView.returnImageBytes(imageData);
            if (ok) {
                return;
            }
        }

        pictureCallback.scannerView.onPictureBytes(imageData);

        InternalBarcodeViewCallbackClient toolsClickClient =
                pictureCallback.scannerView.externalClient;
        if (toolsClickClient != null) {
            // The client's return value is ignored here. takePictureView was stored by onToolClick
            // before the capture began.
            toolsClickClient.onToolClick(
                    pictureCallback.scannerView.takePictureView, ToolType.TAKE_PICTURE);
        }
    }
}
