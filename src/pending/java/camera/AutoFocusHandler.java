/*
 * Handles the end of a camera autofocus pass by either taking a still picture or starting another
 * focus pass through CameraManager. Each constructor and handler first offers the call to the
 * static Titan interceptor. The normal body runs only when that interceptor is null, or when it
 * leaves flag bit 1 clear or returns null. If the capture throws, focus is cancelled and the
 * preview is restarted through the manager.
 */
package camera;

import android.hardware.Camera;
import android.util.Log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AutoFocusHandler implements Camera.AutoFocusCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public CameraManager manager;
    public Camera.PictureCallback pictureCallback;

    public AutoFocusHandler(CameraManager cameraManager, Camera.PictureCallback pictureCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = cameraManager;
            os[1] = pictureCallback;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Flag bit 1 means the interceptor takes over construction, so its init body runs and
            // the two fields below are never assigned here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.manager = cameraManager;
        this.pictureCallback = pictureCallback;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public void onAutoFocus(boolean z, Camera camera) {
        Interceptable interceptable = $ic;
        // A non-null return from invokeZL means the patch handled the callback, so the whole body
        // is skipped.
        if (interceptable == null || interceptable.invokeZL(1048576, this, z, camera) == null) {
            if (CameraManager.debug) {
                Log.d("CameraManager", "camera autofocus state is" + z);
            }
            try {
                // Capture when focus succeeded, or when the manager reports no recent capture; for
                // example, z false with isRecentCapture true retries focus with the same picture
                // callback instead of capturing.
                if (z || !CameraManager.isRecentCapture(this.manager)) {
                    camera.takePicture(null, null, this.pictureCallback);
                    // Cancels any focus in progress and resets the focus state once the capture
                    // has been requested.
                    camera.cancelAutoFocus();
                } else {
                    CameraManager.startAutoFocus(this.manager, this.pictureCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                camera.cancelAutoFocus();
                if (CameraManager.debug) {
                    Log.d("CameraManager", "takePicture Exception");
                }
                this.manager.startPreview(null);
            }
        }
    }
}
