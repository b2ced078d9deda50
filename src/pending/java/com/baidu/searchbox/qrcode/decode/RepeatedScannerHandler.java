/*
 * Coordinates continuous scanning from the UI side. It owns a DispatchController thread whose
 * decode handler decodes frames, and it receives the replies on itself through a Messenger.
 * startPreviewAndDecode2 gives the camera manager a what 0 request for one preview frame and marks
 * the message state WORKING. A failure reply (what 1) frees that state and asks for the next
 * frame, while a success reply (what 2) hands the result to the ScannerView and marks it DONE.
 * stopDecoding sets stopped, which makes handleMessage ignore every reply, and stops the preview
 * with a QuitCallback that shuts the decode thread down.
 */
package com.baidu.searchbox.qrcode.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.baidu.searchbox.qrcode.ui.ScannerView;
import com.baidu.searchbox.services.scancode.BarcodeType;
import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.result.ParsedResult;
import com.baidu.searchbox.services.scancode.result.ParsedResultType;
import com.baidu.searchbox.services.scancode.result.URIParsedResult;

import camera.CameraManager;
import cloudlink.LinkChecker;
import config.ScanSettings;

public class RepeatedScannerHandler extends AuthorSearchModel {
    public static boolean debugEnabled = ScanSettings.isDebug();

    private static final String LOG_TAG = "RepeatedScannerHandler";
    public CameraManager previewController;
    public ScannerView scannerView;

    /**
     * FREE means no frame request is pending, WORKING means one is in flight, and DONE means a
     * result was delivered; volatile makes writes visible across threads.
     */
    public volatile MessageState messageState = MessageState.FREE;
    public volatile boolean stopped;

    public DispatchController decodeThread;

    public Messenger messenger;

    /**
     * arg1 of the last camera frame request, used to tell its failure reply apart from other
     * replies.
     */
    private int cameraSource;

    /**
     * UI phase: PAUSE while a decodeFrame bitmap is decoded, PREVIEW while a frame request is
     * pending, SUCCESS after a result, DONE after stopDecoding.
     */
    private enum State {
        PREVIEW, SUCCESS, PAUSE, DONE
    }

    public State state;

    private enum MessageState {
        FREE, WORKING, DONE
    }

    public RepeatedScannerHandler(ScannerView view, CameraManager previewController) {
        if (debugEnabled) {
            Log.d(LOG_TAG, "new ScannerHandler()");
        }

        decodeThread = new DispatchController();
        decodeThread.start();

        // Starting in SUCCESS lets a restart message (what 3) begin the decode loop through
        // restartPreview.
        state = State.SUCCESS;
        messenger = new Messenger(this);

        this.scannerView = view;
        this.previewController = previewController;

    }

    @Override
    public void stopDecoding() {
        this.state = State.DONE;
        stopped = true;
        // stopped is set before the preview is stopped, so replies that arrive during the teardown
        // are already dropped by handleMessage.
        previewController.stopPreview(new QuitCallback(this));
    }

    @Override
    public void startScanning() {
        if (ScanSettings.isDebug()){
            Log.d(LOG_TAG, "focuscustom start scan");
        }
        // After a successful decode, startScanning does nothing while messageState stays DONE.
        if (messageState == MessageState.DONE) {
            return;
        }

        stopped = false;

        previewController.startPreview(null);
        startPreviewAndDecode2();
    }

    /**
     * The bitmap request goes straight to the decode handler instead of through the camera, and
     * messageState is left unchanged, so the failure branch below tells its reply apart by arg1.
     */
    @Override
    public void decodeFrame(Bitmap bitmap) {
        if (debugEnabled) {
            Log.d(LOG_TAG, "restartPreviewAndDecode(mState=" + state + ")");
        }

        state = State.PAUSE;
        BarcodeType type = scannerView.getBarcodeType();

        if (debugEnabled) {
            Log.d(LOG_TAG, "mCameraManager.requestPreviewFrame(type=" + type + ")");
        }

        final AppContextProvider data = new AppContextProvider(type, bitmap);
        // what 0: decode request for the decode thread
        final Message message = decodeThread.getDecodeHandler().obtainMessage(0, data);
        // 传入解码来源
        message.arg1 = data.source.getValue();
        message.replyTo = messenger;
        message.sendToTarget();
    }

    /** 重启预览 */
    public final void restartPreview() {
        if (debugEnabled) {
            Log.d(LOG_TAG, "restartPreviewAndDecode(mState=" + state + ")");
        }
        if (state == State.SUCCESS) {
            startPreviewAndDecode2();
        }
    }

    /**
     * The WORKING check keeps at most one camera frame request pending at a time; DONE does not
     * block this path, so restartPreview can start again after a success.
     */
    public final void startPreviewAndDecode2() {
        if (debugEnabled) {
            Log.d(LOG_TAG, "startPreviewAndDecode(mState=" + state + ")");
        }

        if (messageState == MessageState.WORKING) {
            return;
        }

        state = State.PREVIEW;

        BarcodeType type = scannerView.getBarcodeType();
        if (debugEnabled) {
            Log.d(LOG_TAG, "mCameraManager.requestPreviewFrame(type=" + type + ")");
        }

        final Rect cropRect = scannerView.getPreviewRect();
        final AppContextProvider data = new AppContextProvider(type, null, cropRect,
                scannerView.getWidth(), scannerView.getHeight());
        // what 0: decode request for the decode thread
        final Message message = decodeThread.getDecodeHandler().obtainMessage(0, data);
        // 传入解码来源
        message.arg1 = data.source.getValue();
        message.replyTo = messenger;
        // Remembered so handleMessage can match a failure reply to this request.
        cameraSource = message.arg1;
        previewController.requestPreviewFrame2(message);

        // Set only after the request is handed to the camera manager; a matching failure reply
        // resets it to FREE.
        messageState = MessageState.WORKING;
    }

    @Override
    public void handleMessage(Message message) {
        if (stopped) {
            return;
        }

        switch (message.what) {
            // restart preview
            case 3:
                if (debugEnabled) {
                    Log.d(LOG_TAG, "ScannerHandler: Got restart preview message");
                }
                restartPreview();
                break;

            // decode succeeded
            case 2:
                if (debugEnabled) {
                    Log.d(LOG_TAG, "ScannerHandler: Got decode succeeded message");
                }

                state = State.SUCCESS;
                CodeResult result = (CodeResult) message.obj;
                // DecodeHandler sends what 2 only with a non-null CodeResult in obj.
                ParsedResult parsedResult = result.getParsedResult();
                if (ScanSettings.isDebug()){
                    Log.d(LOG_TAG, "focuscustom Got decode succeeded message result = " + parsedResult.getDisplayResult());
                }
                if (parsedResult instanceof URIParsedResult) {
                    URIParsedResult uriResult = (URIParsedResult) parsedResult;
                    String uri = uriResult.getURI();
                    // URIs accepted by LinkChecker are retyped to WEB_FILE before the view sees
                    // them.
                    boolean supported = LinkChecker.isSupportedLink(scannerView.getContext(), uri);
                    if (supported) {
                        uriResult.setType(ParsedResultType.WEB_FILE);
                    }
                }

                scannerView.handleDecode(result, DecodeSource.convert(message.arg1));
                // DONE stops startScanning from starting over; only a restart through
                // restartPreview begins a new frame request.
                messageState = MessageState.DONE;
                break;

            // decode failed
            case 1:
                if (debugEnabled) {
                    Log.d(LOG_TAG, "ScannerHandler: Got decode failed message");
                }
                scannerView.handleDecode(null, DecodeSource.convert(message.arg1));
                // While a camera request is WORKING, a failure whose arg1 differs from
                // cameraSource is reported to the view but starts no new request; a failure with
                // matching arg1, or one arriving when the state is not WORKING, frees the state
                // and requests the next frame.
                if (messageState == MessageState.WORKING && message.arg1 != cameraSource) {
                    break;
                }
                messageState = MessageState.FREE;
                startPreviewAndDecode2();
                break;
        }
    }

    /**
     * Static accessor used by QuitCallback to reach the decode thread.
     */
    public static DispatchController getDecodeThread(RepeatedScannerHandler handler) {
        return handler.decodeThread;
    }

    public static class QuitCallback implements CameraManager.ResultCallback {
        public RepeatedScannerHandler handler;

        public QuitCallback(RepeatedScannerHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onResult(boolean success) {
            // Pending decode requests are removed before the thread shuts down, and queued success
            // and failure replies are removed so none reach the view after stopping.
            getDecodeThread(handler).getDecodeHandler().removeMessages(0);

            getDecodeThread(handler).shutdown();

            handler.removeMessages(2);
            handler.removeMessages(1);
        }

        @Override
        public void onError(Exception e) {
        }
    }

}
