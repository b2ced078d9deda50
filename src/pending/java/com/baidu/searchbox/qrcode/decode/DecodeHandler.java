/*
 * Runs on the decode thread and serves decode requests sent as messages: what 0 carries an
 * AppContextProvider, and what -1 stops the handler and quits its Looper. Each request is decoded
 * either from a bitmap or from a cropped region of a pixel buffer through one shared
 * BarcodeDecoder. The outcome goes back through the request's replyTo Messenger, as what 2 with
 * the CodeResult or what 1 on failure. arg1 is copied into the reply so the client can match it to
 * its source. The crop buffer is kept between requests without locking.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.searchbox.services.scancode.BarcodeType;
import com.baidu.searchbox.services.scancode.CodeResult;

import app.display.PixelUtils;

public final class DecodeHandler extends Handler {
    public static boolean debugEnabled = BarcodeDecoder.debugEnabled;

    /**
     * Single decoder reused for every request.
     */
    public BarcodeDecoder decoder;
    /**
     * Crop buffer owned by decodeRect; after each call its length equals the area of the last
     * frameRect.
     */
    public byte[] grayBuffer;
    /**
     * Cleared only by the quit message; once it is false, every later message is ignored.
     */
    public boolean running = true;

    public DecodeHandler() {
        decoder = new BarcodeDecoder();

        if (debugEnabled) {
            Log.d("Decode", "new DecodeHandler()");
        }
    }

    public final CodeResult decodeBitmap(Bitmap bitmap, BarcodeType type) {
        return decoder.decodeBitmap(bitmap, type);
    }

    /**
     * Copies frameRect out of the width x height pixel buffer into grayBuffer and decodes only
     * that region, so the decoder sees a frameRect.width() by frameRect.height() image. Any
     * exception, such as a rect reaching outside the frame, yields null.
     */
    public final CodeResult decodeRect(byte[] pixels, int width, int height, Rect frameRect, BarcodeType type) {
        // E.g. a 400x300 rect needs 120000 bytes; a same-sized rect on the next call reuses the
        // array, while any other size reallocates it.
        final int bufferSize = frameRect.width() * frameRect.height();
        // The buffer is sized from frameRect and reused while the size stays the same.
        if (grayBuffer == null || grayBuffer.length != bufferSize) {
            grayBuffer = new byte[bufferSize];
        }

        try {
            PixelUtils.cropGrayPixels(pixels, width, height, frameRect, grayBuffer);
            return decoder.decodeBytes(grayBuffer, frameRect.width(), frameRect.height(), type);
        } catch (Exception e) {
            if (debugEnabled) {
                Log.e("Decode", "ArrayIndexOutOfBoundsException", e);
            }
            return null;
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Drop the frame immediately if current decoding is stopped.
        if (!running) {
            return;
        }

        switch (message.what) {
            // quit
            case -1: {
                if (debugEnabled) {
                    Log.d("Decode", "DecodeHandler: Got quit message");
                }

                running = false;
                // Quitting the current thread's Looper ends the loop that delivers messages to
                // this handler, so nothing queued after this message is handled.
                Looper.myLooper().quit();
                break;
            }

            // decode request
            case 0: {
                final AppContextProvider data = (AppContextProvider) message.obj;
                if (debugEnabled) {
                    Log.d("Decode", "DecodeHandler: Got decode message "
                            + "-> data=" + data);
                }
                if (data != null) {
                    CodeResult rawResult = null;

                    // CAMERA and any other source leave rawResult null, which is sent back as a
                    // failure when a reply target exists.
                    switch (data.source) {
                        case DBITMAP:
                            rawResult = decodeBitmap(data.bitmap, data.barcodeType);
                            break;
                        case BUFFER:
                            rawResult = decodeRect(data.data, data.width, data.height, data.rect, data.barcodeType);
                            break;
                        case CAMERA:
                        default:
                            break;
                    }

                    // feedback to client
                    Messenger replyTo = message.replyTo;
                    // Without replyTo the decode still runs, but its result is dropped.
                    if (null != replyTo) {
                        Message reply;
                        if (null != rawResult) {
                            // The result is tagged with its source before it crosses to the
                            // receiver.
                            rawResult.setDecodeSource(data.source);
                            // decode succeeded
                            reply = obtainMessage(2);
                            reply.obj = rawResult;
                        } else {
                            // decode failed
                            reply = obtainMessage(1);
                        }
                        try {
                            // 传入解码来源
                            reply.arg1 = message.arg1;
                            // A RemoteException means the receiving side can no longer be reached;
                            // it is logged and the result is discarded.
                            replyTo.send(reply);
                        } catch (RemoteException e) {
                            if (debugEnabled) {
                                Log.e("Decode", "RemoteException", e);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
