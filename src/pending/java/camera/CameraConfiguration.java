/*
 * Configures an Android camera for barcode scanning and holds the sizes it chose.
 * initFromCameraParameters must run first, because setDesiredParameters dereferences
 * cameraResolution and pictureResolution without a null check. initFromCameraParameters picks both
 * sizes from the camera's parameters and the screen size. setDesiredParameters applies focus,
 * preview, flash, zoom, optional rotation and those sizes in one setParameters call, then writes
 * back the preview size the camera actually accepted. cameraResolution is public and is read by
 * the preview callback on every frame.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.baidu.searchbox.qrcode.decode.BarcodeDecoder;
import com.baidu.searchbox.qrcode.ui.BarcodeView;

import cameraid.CameraIds;
import app.display.DeviceUtils;
import app.display.FeatureFlags;
import app.display.ScreenUtils;

public final class CameraConfiguration
{

    /**
     * Debug switch.
     */
    public static boolean DEBUG = BarcodeDecoder.debugEnabled;

    /**
     * 类名
     */
    private static final String TAG = "CameraConfiguration";

    /**
     * 设备尺寸
     */
    public Point screenResolution;

    /**
     * 手机适配后的尺寸
     */
    public Point cameraResolution;
    /**
     * 图片尺寸
     */
    public Point pictureResolution;


    /**
     * context 上下文对象
     */
    public Context context;

    /**
     * Wether invert color.
     */
    public boolean invertColor;

    /**
     * 是否支持自动对焦
     */
    public boolean autoFocus;

    /**
     * 构造函数
     * @param context   上下文对象
     */
    public CameraConfiguration(Context context)
    {
        // invertColor can later be replaced by BarcodeView.scanConfig in setDesiredParameters, and
        // autoFocus is passed unchanged to the focus-mode helper.
        invertColor = true;
        autoFocus = false;
        this.context = context;
    }

    /**
     * get real size of display
     */
    public final Point getDisplaySize(Display display)
    {
        Point point = new Point();
        try
        {
            // Display.getSize is missing on older Android releases and throws NoSuchMethodError
            // there, so the deprecated getWidth and getHeight supply the same values.
            display.getSize(point);
        }
        catch (NoSuchMethodError nsme)
        {
            point.x = display.getWidth();
            point.y = display.getHeight();

        }
        return point ;
    }


    /**
     * 设置模式
     */
    public final void setSceneConfig(Camera.Parameters camParams, boolean invertColor, boolean autoFocus)
    {
        // Set invert color.
        CameraParamsHelper.setInvertColor(camParams, invertColor);

    }

    /**
     * Read the information from camera. Get a
     * screen resolution. Get a camera resolution.
     *
     * @param camera the camera instance.
     */
    public void initFromCameraParameters(Camera camera)
    {
        // Get Camera params.
        Camera.Parameters camParams = camera.getParameters();

        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();

        // Display screen real size.
        screenResolution = getDisplaySize(display);

        // Fixed parameters.
        Point matchingPoint = null ;
        Point pictureHonorPoint = null ;

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        // When the device check passes, width and height are swapped before matching, so a
        // 1080x1920 screen becomes (1920, 1080). Otherwise the screen size is used as is, and the
        // preview and picture searches both get the same point.
        if(DeviceUtils.isDeviceSupported())
        {
            matchingPoint = new Point(screenHeight, screenWidth);

            pictureHonorPoint= new Point(screenHeight, screenWidth);

        }
        else
        {
            matchingPoint = new Point(screenWidth, screenHeight);
            pictureHonorPoint = new Point(screenWidth, screenHeight);

        }


        if (DEBUG)
        {
            Log.i(TAG, "Screen resolution: " + matchingPoint);
        }

        // Fit in camera and display size.
        cameraResolution = CameraParamsHelper.findBestPreviewSize(camParams, matchingPoint);

        // Picture resolution.
        pictureResolution = CameraParamsHelper.findBestPictureSize(camParams, pictureHonorPoint);

        if (DEBUG)
        {
            Log.i(TAG, "Camera resolution: " + cameraResolution);
        }
    }

    /**
     * Set the following params to get show
     * 1.  Set preview size.
     * 2.  Set picture size.
     * 3.  Set flash light and othres.
     * 4.  Set auto focus.
     * 5.  Set scene mode.
     *
     * @param camera the camera instance.
     * @param safeMode Wether use safe mode.
     */
    public void setDesiredParameters(Camera camera, boolean safeMode)
    {
        // Get Camera params.
        Camera.Parameters camParams = camera.getParameters();

        // Check camera params.
        if (camParams == null)
        {
            if (DEBUG)
            {
                Log.w(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
            }
            // With null parameters nothing is applied, and cameraResolution keeps the value chosen
            // by initFromCameraParameters.
            return;
        }

        if (DEBUG)
        {
            Log.i(TAG, "Initial camera parameters: " + camParams.flatten());

            if (safeMode)
            {
                Log.w(TAG, "In camera config safe mode -- most settings will not be honored");
            }
        }

        // A non-null scan config overrides the invertColor field, and the new value remains for
        // later calls.
        if (BarcodeView.scanConfig != null)
        {
            invertColor = BarcodeView.scanConfig.invertColor;
        }

        // Focus mode is set even in safe mode, and the helper receives safeMode itself. Preview,
        // flash and zoom below are skipped in safe mode.
        CameraParamsHelper.setFocusMode(camParams, invertColor, autoFocus, safeMode);

        // Check safemode.
        if (!safeMode)
        {
            // Preview settings
            CameraParamsHelper.setPreviewParams(camParams);
            // flash lisht setting
            CameraParamsHelper.setFlashParams(camParams);
            // Set zoom
            CameraParamsHelper.setZoom(camParams, 1.0);
        }

        // setCameraDisplayOrientation also changes the camera's display orientation, and the
        // degrees it returns are stored under the "rotation" key.
        if(DeviceUtils.isDeviceSupported() && FeatureFlags.isRotationEnabled())
        {
            camParams.set("rotation", setCameraDisplayOrientation(camera));
        }

        // 设置适配后的预览尺寸
        camParams.setPreviewSize(cameraResolution.x, cameraResolution.y);
        // 设置适配后的PictureSize.
        camParams.setPictureSize(pictureResolution.x,pictureResolution.y);
        // Apply camera parameters.
        camera.setParameters(camParams);


        // Check the preview size the camera actually applied.
        Camera.Parameters afterParams = camera.getParameters();
        // The camera may apply a different preview size than the one requested. cameraResolution
        // is corrected in place, so the preview callback, which reads this same Point, scales
        // against the real frame size. A null size leaves the requested values.
        Camera.Size afterSize = afterParams.getPreviewSize();
        if ((afterSize != null)
                && ((cameraResolution.x != afterSize.width) || (cameraResolution.y != afterSize.height)))
        {
            if (DEBUG)
            {
                Log.w(TAG, "Camera said it supported preview size " + cameraResolution.x + 'x' + cameraResolution.y
                                + ", but after setting it, preview size is "+ afterSize.width + 'x' + afterSize.height);
            }
            cameraResolution.x = afterSize.width;
            cameraResolution.y = afterSize.height;
        }
    }


    /**
     * Reset some configuration after call openCamera method.
     */
    public void applyScanParameters(Camera camera, boolean toFront)
    {
        // Edits to a Parameters object reach the camera only through setParameters, so the
        // parameters are read, changed and written back. toFront is passed as the invert-color
        // flag.
        Camera.Parameters camParams = camera.getParameters();

        setSceneConfig(camParams, toFront, false);

        camera.setParameters(camParams);
    }


    /**
     * Get flash light state.
     */
    public boolean isTorchOn(Camera camera)
    {
        // Avoid null point exception.
        if(camera != null)
        {
            // A null camera, null parameters or null flash mode all yield false, and only
            // FLASH_MODE_ON and FLASH_MODE_TORCH count as lit.
            Camera.Parameters params =  camera.getParameters();
            // avoid null point exception.
            if(params != null)
            {
                // Get Flash params.
                String flashMode = params.getFlashMode();

                if(flashMode != null)
                {
                    if(Camera.Parameters.FLASH_MODE_ON.equals(flashMode)
                            || (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)))
                    {
                        return true ;
                    }
                }
            }
        }

        return false ;
    }

    /**
     * 旋转角度
     * @param camera
     */
    public final int setCameraDisplayOrientation(Camera camera) {

        // The display's rotation constant is mapped to degrees below, and any other value keeps 0.
        int windowOrientation = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        int degree = 0;
        switch (windowOrientation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;break;
            default:
                break;
        }    //获取当前屏幕旋转的角度
        // The default counter-rotates the screen: ROTATION_90 gives (360 - 90) % 360 = 270, and
        // ROTATION_0 gives 360 % 360 = 0.
        int cameraOritation = (360 - degree) % 360;
        //兼容各个机型，设置适合的角度
        if(FeatureFlags.useCameraInfoOrientation())
        {
            // The sensor orientation of the camera with the id from CameraIds is combined with the
            // screen rotation. Front camera at 270 with degree 90: (270 + 90) % 360 = 0, then (360
            // - 0) % 360 = 0. Back camera at 90 with degree 270: (90 - 270 + 360) % 360 = 180.
            Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(CameraIds.getCameraId(), info);
            if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraOritation = (360 - (info.orientation + degree) % 360) % 360;
            } else {
                cameraOritation = (info.orientation - degree + 360) % 360;
            }
        }

        // The orientation is applied to the camera here and also returned, so setDesiredParameters
        // can store it as the rotation parameter.
        camera.setDisplayOrientation(cameraOritation);

        return cameraOritation;
    }
}
