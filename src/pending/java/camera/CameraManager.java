/*
 * Runs all camera work on one shared background HandlerThread. Each public request method wraps
 * its arguments in a Message for a Handler on that thread, and handleMessage sends each code to a
 * handle method that works on the Camera, so most state (camera, previewing, configured, preview)
 * is read and written on that thread. The intended order is open (sets the preview display and
 * parameters), start preview, then frame requests, pictures or flash changes, then stop and
 * release. scheduleRelease posts releaseTask on the main thread after a delay, and a new instance
 * cancels that task when it reuses the thread.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.os.Build;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;

import app.display.FeatureFlags;
import app.scan.ui.ScannerViewListenerBase;
import camera.focus.CameraFocusFactory;
import camera.focus2.AutoFocusManager;
import camera.focus2.ThreadAutoFocusManager;
import camera.ids.CameraIds;
import com.baidu.searchbox.qrcode.decode.BarcodeDecoder;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CameraManager implements Callback {

    /**
     * Copied once from BarcodeDecoder.debugEnabled in the static block; it gates the debug log
     * lines in this class.
     */
    public static final boolean debug;

    /**
     * Shared by every instance: the first constructor creates and starts it, and later
     * constructors reuse it.
     */
    public static HandlerThread cameraThread;
    public static Handler mainHandler;
    /**
     * Posted on mainHandler with a 10 s delay by scheduleRelease and removed again by the
     * constructor when the thread is reused.
     */
    public static Runnable releaseTask;

    public CameraFocusFactory previewFactory;
    public OrientationEventListener orientationTracker;
    /**
     * Written on the camera thread by handleOpenCamera and volatile so other threads see it. It is
     * true only when the device reports the camera flash feature and supportsFlash also agrees.
     */
    public volatile boolean flashAvailable;


    public Context context;
    /**
     * Receives one-shot preview frames. Its target Message is set for each frame request and
     * cleared to null on stop.
     */
    public DecodePreviewCallback previewCallbackHandler;

    /**
     * Built on first need with the PictureCallback given at that moment; later calls reuse the
     * same instance.
     */
    public AutoFocusHandler autoFocusCallback;


    /**
     * Codes that handleMessage switches on; MSG_ORIENTATION_CHANGED (0) is the one code it does
     * not log.
     */
    private static final int MSG_OPEN_CAMERA = 1;
    private static final int MSG_REOPEN_CAMERA = 2;
    private static final int MSG_RELEASE_CAMERA = 3;
    private static final int MSG_START_PREVIEW = 4;
    private static final int MSG_STOP_PREVIEW = 5;
    private static final int MSG_SET_FLASH_MOD = 6;
    private static final int MSG_REQUEST_PREVIEW_FRAME = 7;
    private static final int MSG_TAKE_PICTURE = 8;
    private static final int MSG_QUERY_CAMERA_OPEN = 9;
    private static final int MSG_AUTO_FOCUS = 10;
    private static final int MSG_ORIENTATION_CHANGED = 0;

    public  CameraConfiguration cameraConfigurator;
    public ErrorCallback errorCallback;

    public Handler handler;
    /**
     * Milliseconds value recorded by handleTakePicture on the autofocus path and compared in
     * isCaptureTooRecent.
     */
    public long lastCaptureTime = 0L;
    /**
     * Null whenever no camera is open; volatile because it is assigned on the camera thread.
     */
    public volatile Camera camera;

    /**
     * Focus manager for the current preview session: created by handleStartPreview, then stopped
     * and set to null by stop and release.
     */
    public AutoFocusManager preview;
    /**
     * Set once initFromCameraParameters has run, so it runs only once per opened camera;
     * handleReopen clears it.
     */
    public boolean configured;
    public boolean previewing;

    public ScannerViewListenerBase logger;


    static {
        debug = BarcodeDecoder.debugEnabled;
        mainHandler = new Handler(Looper.getMainLooper());
        releaseTask = new CameraThreadQuitter();
    }

    public CameraManager(Context context, CameraFocusFactory previewFactory, ScannerViewListenerBase logger) {
        this.context = context;
        cameraConfigurator = new CameraConfiguration(context);
        previewCallbackHandler = new DecodePreviewCallback(cameraConfigurator);

        this.logger = logger;

        if(cameraThread == null) {
            cameraThread = new HandlerThread("CameraManagerThread");
            cameraThread.start();
        }else{
            // Cancels a pending delayed release so it cannot run against the thread this instance
            // is about to use.
            mainHandler.removeCallbacks(releaseTask);
        }
    	// Binds the handler to the camera thread's looper with this as its callback, so every
    	// handle method runs on that thread.
    	handler = new Handler(cameraThread.getLooper(),this);

        this.previewFactory = previewFactory;

    	// Must happen here because handleOpenCamera and handleRelease call enable and disable on
    	// the tracker without a null check.
    	initOrientationTracker();
    }
    
    /**
     * Uses the injected factory when present, otherwise a ThreadAutoFocusManager on the same
     * camera.
     */
    public final AutoFocusManager createPreview(Context context, Camera camera) {
        if(previewFactory != null) {
            return previewFactory.createFocusHandler(context, camera);
        }
        return new ThreadAutoFocusManager(context, camera);
    }

    public void openCamera(final ResultCallback callback, SurfaceHolder holder) {
    	synchronized (this) {
    		Message msg = handler.obtainMessage(MSG_OPEN_CAMERA);
            // Element order is fixed: handleOpenCamera reads the callback from index 0 and the
            // holder from index 1.
            msg.obj = new Object[]{new CallbackWrapper(callback), holder};
            msg.sendToTarget();
		}
    }

    public void scheduleRelease(){
        synchronized (this) {
            // Delay is 10000 ms; another constructor call within that window removes the task
            // before it runs.
            mainHandler.postDelayed(releaseTask, 10000L);
        }
    }
    
    public void startPreview(final ResultCallback callback) {
    	synchronized (this) {
            Message msg = handler.obtainMessage(MSG_START_PREVIEW, new CallbackWrapper(callback));
            msg.sendToTarget();
		}
    }

    public void release(final ResultCallback callback) {
    	synchronized (this) {
            Message msg = handler.obtainMessage(MSG_RELEASE_CAMERA, new CallbackWrapper(callback));
            handler.sendMessage(msg);
		}
    }

    public void setFlashMode(boolean on, ResultCallback callback) {
    	synchronized (this) {
            Message msg = handler.obtainMessage(MSG_SET_FLASH_MOD);
            msg.arg1 = (on ? 1 : 0);
            msg.obj = new CallbackWrapper(callback);
            msg.sendToTarget();
		}
    }
 
    /**
     * The caller's Message is passed through unchanged and becomes the preview callback's target
     * in handlePreviewFrameRequest.
     */
    public void requestPreviewFrame2(Message msg4Frame){

        synchronized (this) {
            Message msg = handler.obtainMessage(MSG_REQUEST_PREVIEW_FRAME);
            msg.obj = msg4Frame;
            msg.sendToTarget();
        }
    }

    public void stopPreview(final ResultCallback callback) {
    	synchronized (this) {
            Message msg = handler.obtainMessage(MSG_STOP_PREVIEW, new CallbackWrapper(callback));
            msg.sendToTarget();
		}
    }

    public void reopenCamera(final ResultCallback callback, SurfaceHolder holder) {
    	synchronized (this) {
            Message msg = handler.obtainMessage(MSG_REOPEN_CAMERA);
            msg.obj = new Object[]{new CallbackWrapper(callback), holder};
            msg.sendToTarget();
		}
    }

    public void takePicture(PictureCallback callback, long time) {
    	synchronized (this) {
            Message msg = handler.obtainMessage(MSG_TAKE_PICTURE);
            // The long is boxed to Long here and unboxed in handleTakePicture.
            msg.obj = new Object[]{callback, time};
            msg.sendToTarget();
		}
    }
    
    public void queryCameraOpen(ResultCallback callback) {
    	synchronized (this) {
            Message msg = handler.obtainMessage(MSG_QUERY_CAMERA_OPEN);
            msg.obj = new CallbackWrapper(callback);
            msg.sendToTarget();
		}
    }

    public final void initOrientationTracker() {
        orientationTracker = new OrientationListener(this, context);
    }


    /**
     * Needs an open camera. Turning on sets flash mode "torch", and turning off sets "off".
     */
    public final void setTorch(boolean on) {
        Parameters params = this.camera.getParameters();
        if (on) {
            Parameters temp = this.camera.getParameters();
            temp.setFlashMode("torch");
            this.camera.setParameters(temp);
        } else {
            params.setFlashMode("off");
            this.camera.setParameters(params);
        }

    }



    public final boolean supportsFlash(Camera camera) {
        Parameters parameters = camera.getParameters();
        // On the one product string checked here, any non-null current flash mode counts as
        // support; every other device needs a supported mode containing "torch".
        return TextUtils.equals("GT-S5830i", Build.PRODUCT) ? parameters.getFlashMode() != null : anyContains(parameters.getSupportedFlashModes(), "torch");
    }
    
    /**
     * Matches by substring, so ["off", "torch"] with "torch" returns true. A null or empty
     * collection returns false.
     */
    public static boolean anyContains(Collection<String> modes, String value) {
        if (modes != null && !modes.isEmpty()) {
            Iterator i = modes.iterator();
            do {
                if (!i.hasNext()) {
                    return false;
                }
            } while (!((String) i.next()).contains(value));
            return true;
        } else {
            return false;
        }
    }

    public final boolean isFocusPending(){
        // Always false, so handleTakePicture goes down the autofocus branch whenever the focus
        // manager uses autofocus.
        return false;
    }

    public final boolean isCaptureTooRecent(){
        // Example: lastCaptureTime 1000 and now 3500 give 2500, which is under 3000, so it returns
        // true.
        return System.currentTimeMillis() - lastCaptureTime < 3000L;
    }

    public final void handleAutoFocus(Message msg){
        AutoFocusCallback callback = (AutoFocusCallback) msg.obj;
        if (camera != null && previewing) {
            // Any running focus is cancelled before a new one starts. The request is ignored while
            // not previewing.
            camera.cancelAutoFocus();
            camera.autoFocus(callback);
        }
    }

    public final void handleOpenCamera(Message msg){
        Object[] values = (Object[]) msg.obj;
        SurfaceHolder holder = (SurfaceHolder) values[1];
        ResultCallback callback = (ResultCallback) values[0];
        Exception openException;
        try {

            // An already open camera is reused, so reopening only resets the display and
            // parameters.
            Camera camera = this.camera;
            if (camera == null) {
                camera = CameraIds.open();
                if (camera == null) {
                    // CameraIds.open returning null becomes an IOException, which the catch block
                    // reports through callback.onError.
                    throw new IOException();
                }

                this.camera = camera;
            }

            // The preview display is set on every open, so a new SurfaceHolder replaces the old
            // one.
            camera.setPreviewDisplay(holder);
            if (!configured) {
                configured = true;
                cameraConfigurator.initFromCameraParameters(camera);

            }

            Parameters tempParam = camera.getParameters();
            // Snapshot of the current parameters, taken so they can be restored if the desired
            // settings are rejected.
            String currentSetting = tempParam == null ? null : tempParam.flatten();

            try {
                cameraConfigurator.setDesiredParameters(camera, false);
            } catch (RuntimeException e1) {
                Log.w("CameraManager", "Camera rejected parameters. Setting only minimal safe-mode parameters");
                Log.i("CameraManager", "Resetting to saved camera params: " + currentSetting);
                // Fallback path: restore the snapshot, then apply settings again with the second
                // argument true. If that also throws, it is only logged and the open still reports
                // success.
                if (currentSetting != null) {
                    Parameters parameters = camera.getParameters();
                    parameters.unflatten(currentSetting);

                    try {
                        camera.setParameters(parameters);
                        cameraConfigurator.setDesiredParameters(camera, true);
                    } catch (RuntimeException e2) {
                        Log.w("CameraManager", "Camera rejected even safe-mode parameters! No configuration");
                    }
                }
            }

            flashAvailable = context.getPackageManager().hasSystemFeature("android.hardware.camera.flash") && supportsFlash(camera);
            orientationTracker.enable();

            // Returning here skips the onError call below, so the callback gets exactly one
            // result.
            callback.onResult(true);
            return;

        } catch (Exception e) {
            openException = e;
        }
        callback.onError(openException);
    }
    public final void handleOrientation(Message msg) {

        int orientation = msg.arg1;
        // Unknown orientation and a closed camera both leave the rotation unchanged.
        if(orientation == android.view.OrientationEventListener.ORIENTATION_UNKNOWN){
            return;
        } if (camera == null) {
            return;
        }

        // Round to the nearest multiple of 90 degrees
        orientation += 45;
        // Example: 130 becomes 175, then 1, then 90; 350 becomes 395, then 4, then 360, and % 360
        // turns it into 0.
        orientation /= 90;
        orientation *= 90;
        orientation %= 360;

        if (FeatureFlags.isEnabled()) {
            CameraInfo info = new CameraInfo();
            int cameraId = CameraIds.getCameraId();
            android.hardware.Camera.getCameraInfo(cameraId, info);
            // Combines the device angle with the sensor's mounting angle. Front camera, sensor 270
            // and device 90 give (270-90+360)%360 = 180; back camera, sensor 90 and device 90 give
            // 180.
            orientation = info.facing == CameraInfo.CAMERA_FACING_FRONT ? (info.orientation - orientation + 360) % 360
                    : (info.orientation + orientation) % 360;

        }


        Parameters parameters = camera.getParameters();
        String rotation = parameters.get("rotation");
        // Parameters are written only when the camera exposes a "rotation" value that differs from
        // the computed one.
        if (rotation != null && Integer.parseInt(rotation) != orientation){
            parameters.setRotation(orientation);

            try{
                camera.setParameters(parameters);
            }catch (RuntimeException e1){

                // The focus manager is stopped around the retry and restarted afterwards; if the
                // retry also fails, the first exception is printed.
                if (preview != null) {
                    preview.stop();
                }

                try {
                    camera.setParameters(parameters);
                }catch (RuntimeException e2){
                    e1.printStackTrace();
                }

                if (preview != null) {
                    preview.start();
                }
            }

        }

    }
    public final void handleTakePicture(Message msg) {
    	Object[] objs = (Object[]) msg.obj;
    	PictureCallback callback = (PictureCallback) objs[0];
    	long time = (Long) objs[1];
        Exception takeException;
    	if (null != camera) {
            if(debug){
                Log.d("CameraManager", "takePicture");
            }
            try {
                // With autofocus, the time is recorded and the focus manager gets the autofocus
                // handler instead of capturing directly here.
                if (preview != null && preview.useAutoFocus()) {
                    lastCaptureTime = time;
                    if (!isFocusPending()) {
                        if (autoFocusCallback == null) {
                            autoFocusCallback = new AutoFocusHandler(this, callback);
                        }
                        preview.setAutoFocusCallback(autoFocusCallback);
                        return;
                    }
                }

                // Without autofocus the picture is taken at once, with no shutter or raw
                // callbacks.
                camera.takePicture(null, null, callback);
                return;

            } catch (Exception e) {
                e.printStackTrace();
                takeException = e;
                if(debug){
                    Log.d("CameraManager", "takePicture Exception");
                }
            }
    		
    		// On failure the error callback is told, and a start-preview request is queued to
    		// restore the preview.
    		if(null!=errorCallback){
    			errorCallback.onError(takeException);
    		}

            startPreview(null);
		}
    }

    /**
     * Needs an open camera; it is reached from outside through the static startAutoFocus helper.
     */
    public final void startAutoFocus(
            PictureCallback callback
    ) {
        if (autoFocusCallback == null) {
            autoFocusCallback = new AutoFocusHandler(this, callback);
        }

        camera.cancelAutoFocus();
        camera.autoFocus(autoFocusCallback);
    }


    /**
     * Only acts while a camera is open. Stop and release run with null messages so they send no
     * callbacks, the camera id selection is cleared, and the open reuses this message so the
     * caller's callback gets the open result. When no camera is open, the callback is not invoked.
     */
    public final void handleReopen(Message msg)  {
        if (camera != null) {
            handleStopPreview(null);
            handleRelease(null);
            CameraIds.clear();
            configured = false;
            handleOpenCamera(msg);
        }
    }
    public final void handleQueryCameraOpen(Message msg) {
    	ResultCallback callback = (ResultCallback) msg.obj;
    	// Answers on the camera thread, so the result reflects the state after all earlier queued
    	// operations.
    	callback.onResult(camera != null);
    }
    public final void handleRelease(Message msg) {
        Exception releaseException;
        try {
            // Stops orientation updates first, so no rotation change targets a camera that is
            // being released.
            orientationTracker.disable();
            if (camera != null) {
                // The focus manager is stopped before the preview stops and the camera is
                // released.
                if (preview != null) {
                    preview.stop();
                    preview = null;
                }
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
                previewing = false;
            }

            // A null message means an internal call, so no result is reported.
            if (msg != null) {
                ((ResultCallback) msg.obj).onResult(true);
            }
            return;

        } catch (Exception e) {
            releaseException = e;
        }

        if (msg != null) {
            ((ResultCallback) msg.obj).onError(releaseException);
        }
    }
    public final void handleStartPreview(Message msg) {
        ResultCallback callback = msg==null? null : (ResultCallback) msg.obj;
        Exception res;
        try {
            boolean result = false;
            // Result is false when no camera is open or the preview is already running; each
            // successful start creates a new focus manager.
            if (camera!= null && !previewing) {
                camera.startPreview();
                previewing = true;
                preview = createPreview(context, camera);
                result = true;
            }

            if (callback != null) {
                callback.onResult(result);
            }
            return;
        } catch (Exception e) {
            res = e;
        }
        if (callback != null) {
            callback.onError(res);
        }
    }
    public final void handleStopPreview(Message msg) {
        ResultCallback callback = msg==null? null : (ResultCallback) msg.obj;
        Exception stopException;
        try {
            // The focus manager is stopped even when the preview is not running.
            if (preview != null) {
                preview.stop();
                preview = null;
            }
            boolean result = false;
            if (camera != null && previewing) {
                // Clears the pending one-shot callback and its target, so no frame is delivered
                // after the stop.
                camera.setOneShotPreviewCallback(null);
                previewCallbackHandler.setHandler(null);
                camera.stopPreview();
                previewing = false;
                result = true;
            }

            if (callback != null) {
                callback.onResult(result);
            }
            return;

        } catch (Exception e) {
            stopException = e;
        }
        if (callback != null) {
            callback.onError(stopException);
        }
    }

    public final void handleSetFlashMode(Message msg) {

        boolean on = msg.arg1 == 1;
        Exception flashException;
        ResultCallback callback = (ResultCallback) msg.obj;
        try {
            // The preview is stopped and restarted around the change, and callback.onResult(true)
            // is sent whenever no exception occurs.
            handleStopPreview(null);
            if (TextUtils.equals("GT-S5830i", Build.PRODUCT)) {
                setTorch(on);
            } else if (on != cameraConfigurator.isTorchOn(camera) && camera != null) {
                if (null != preview) {
                    preview.stop();
                }
                cameraConfigurator.applyScanParameters(camera, on);
                if (null != preview) {
                    preview.start();
                }
            }

            handleStartPreview(null);
            callback.onResult(true);
            return;
        } catch (Exception e) {
            flashException = e;
        }
        callback.onError(flashException);
    }
    public final void handlePreviewFrameRequest(Message msg) {


        Message msg4Frame = (Message) msg.obj;
        Camera camera = this.camera;
        if(debug){
            Log.d("CameraManager", "requestPreviewFrame(camera=" + this.camera + ", previewing=" + this.previewing + ")");
        }
        // Requests are dropped silently when not previewing. The callback is one-shot, so each
        // frame needs a new request.
        if (camera != null && previewing) {
            previewCallbackHandler.setHandler(msg4Frame);
            camera.setOneShotPreviewCallback(previewCallbackHandler);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
    	// Every operation except orientation changes is reported to the logger as "camera op" plus
    	// its numeric code.
    	if (logger != null && msg.what != MSG_ORIENTATION_CHANGED) {
    		List<String> messages = new LinkedList<String>();
    		messages.add("camera op");
    		messages.add(String.valueOf(msg.what));
    		logger.onScanInfo("018510",messages);
    	}
    	
        switch (msg.what) {
            case MSG_OPEN_CAMERA:
            	handleOpenCamera(msg);
                break;
            case MSG_REOPEN_CAMERA:
            	handleReopen(msg);
            	break;
            case MSG_START_PREVIEW:
                handleStartPreview(msg);
            	break;
            case MSG_STOP_PREVIEW:
            	handleStopPreview(msg);
            	break;
            case MSG_RELEASE_CAMERA:
            	handleRelease(msg);
            	break;
            case MSG_SET_FLASH_MOD:
            	handleSetFlashMode(msg);
            	break;
            case MSG_REQUEST_PREVIEW_FRAME:
                handlePreviewFrameRequest(msg);

                break;
            case MSG_TAKE_PICTURE:
            	handleTakePicture(msg);
            	break;
            case MSG_QUERY_CAMERA_OPEN:
            	handleQueryCameraOpen(msg);
            	break;
            case MSG_AUTO_FOCUS:
                handleAutoFocus(msg);
            	break;
            case MSG_ORIENTATION_CHANGED:
                handleOrientation(msg);
            	break;
            default:
                // Unknown codes return false so the Handler treats the message as not handled.
                return false;
        }
        return true;
    }

    /**
     * Static accessors that let helper classes reach this instance's handler, logger, autofocus
     * start and capture-time check.
     */
    public static Handler getHandler(CameraManager cam){
        return cam.handler;
    }

    public static ScannerViewListenerBase getLogger(CameraManager cam){
        return cam.logger;
    }

    public static void startAutoFocus(CameraManager cam, PictureCallback callback){
        cam.startAutoFocus(callback);
    }

    public static boolean isRecentCapture(CameraManager cam){
        return cam.isCaptureTooRecent();

    }

    public static Handler getMainHandler(){
        return mainHandler;
    }

    public static HandlerThread getCameraThread() {
        return cameraThread;
    }

    /**
     * Replaces the shared thread that later constructors will reuse.
     */
    public static HandlerThread setCameraThread(HandlerThread handlerThread) {
        cameraThread = handlerThread;
        return cameraThread;
    }
}
