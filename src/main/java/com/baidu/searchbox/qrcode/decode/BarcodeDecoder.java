/*
 * Turns an Android bitmap or a grayscale byte buffer into a decoded barcode result through the
 * native Barcode.decodeByte call. decodeBitmap reads the ARGB pixels, converts them to grayscale
 * with PixelUtils, recycles the bitmap and passes the bytes on to decodeBytes. decodeBytes maps
 * the requested BarcodeType to a format flag and wraps any raw result in a CodeResult. Both
 * methods return null instead of throwing when input is missing or decoding fails.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.idl.barcode.Barcode;
import com.baidu.idl.barcode.BarcodeResult;
import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.searchbox.services.scancode.BarcodeType;
import com.baidu.searchbox.services.scancode.CodeResult;

import app.display.PixelUtils;

public final class BarcodeDecoder {
    /**
     * Shared debug switch copied from FragmentView.DEBUG when the class loads; here it only gates
     * the failure log.
     */
    public static boolean debugEnabled = FragmentView.DEBUG;

    public BarcodeDecoder() {
    }

    /**
     * The bitmap is consumed: it is recycled once its pixels are converted, so callers must not
     * draw or reuse it after this call. A null bitmap gives null.
     */
    public CodeResult decodeBitmap(Bitmap bitmap, BarcodeType type) {
        if (bitmap == null) {
            return null;
        }

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, e.g. a 640x480 bitmap needs 307200 entries; an OutOfMemoryError
            // from a very large bitmap is caught below and yields null.
            int[] pixels = new int[width * height];

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            byte[] grayPixels = PixelUtils.toGrayscale(pixels, width, height);
            // Recycling comes only after getPixels and the grayscale copy, because both need a
            // live bitmap.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            return decodeBytes(grayPixels, width, height, type);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }

    public CodeResult decodeBytes(byte[] grayData, int width, int height, BarcodeType type) {
        // Null or empty data and non-positive sizes are rejected before the native call; the data
        // length is not compared with width*height here.
        if ((grayData == null || grayData.length <= 0) || width <= 0 || height <= 0) {
            return null;
        }

        CodeResult result = null;

        try {
            // format flags for Barcode.decodeByte
            int decodeType = 0;
            // A null type throws NullPointerException at this switch, and the catch below turns
            // that into a null result.
            switch (type) {
                case Barcode:
                    decodeType = 221;
                    break;
                case QRCode:
                    decodeType = 2;
                    break;
                case ALL:
                default:
                    decodeType = 223;
                    break;
            }

            BarcodeResult rawResult = Barcode.decodeByte(grayData, width, height, decodeType);
            if (rawResult != null) {
                result = new CodeResult(rawResult);
            } else if (debugEnabled) {
                Log.e("Decode", "decode failed for decode, size: " + width + "x" + height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
