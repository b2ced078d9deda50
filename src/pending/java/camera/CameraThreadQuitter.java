/*
 * A Runnable that stops the camera thread held statically by CameraManager and then clears that
 * reference, so later getCameraThread calls return null. A second run after the reference is
 * cleared fails the null check and does nothing. Its constructor has no fields to set and only
 * offers construction to the Titan interceptor.
 */
package camera;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CameraThreadQuitter implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public CameraThreadQuitter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && CameraManager.getCameraThread() != null) {
            CameraManager.getCameraThread().quit();
            // Clearing the reference after quit keeps the handle to a stopped thread from being
            // handed out again.
            CameraManager.setCameraThread(null);
        }
    }
}
