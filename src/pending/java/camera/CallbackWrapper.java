/*
 * Wraps a ResultCallback so that results and errors reach it through the handler from
 * CameraManager.getMainHandler, by posting a ResultRunnable or an ErrorRunnable, rather than by a
 * direct call. Errors are also reported to the manager's logger when one is set. When the wrapped
 * callback is null, nothing is logged or posted. As elsewhere in the package, the Titan
 * interceptor gets the first chance at each call.
 */
package camera;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.LinkedList;
import java.util.List;

public class CallbackWrapper implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ResultCallback callback;
    public CameraManager manager;

    public CallbackWrapper(CameraManager cameraManager, ResultCallback resultCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = cameraManager;
            os[1] = resultCallback;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.manager = cameraManager;
        this.callback = resultCallback;
    }

    @Override // camera.ResultCallback
    public void onError(Exception exc) {
        List linkedList;
        Interceptable interceptable = $ic;
        // A null return from the interceptor means it did not handle the call, and a null wrapped
        // callback drops the error together with its logging.
        if ((interceptable == null || interceptable.invokeL(1048576, this, exc) == null) && this.callback != null) {
            if (CameraManager.getLogger(this.manager) != null) {
                linkedList = new LinkedList<>();
                linkedList.add("camera error");
                // getMessage can be null, in which case a null entry goes into the list.
                linkedList.add(exc.getMessage());
                linkedList.add(exc.getStackTrace()[0].toString());
                // The three entries, a fixed tag, the message and the top stack frame, are logged
                // under the fixed id string shown.
                CameraManager.getLogger(this.manager).i("018510", linkedList);
            }
            CameraManager.getMainHandler().post(new ErrorRunnable(this, exc));
        }
    }

    @Override // camera.ResultCallback
    public void onResult(boolean z) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeZ(1048577, this, z) == null) && this.callback != null) {
            // Posting defers the wrapped callback to the main handler's thread rather than running
            // it on the caller's thread.
            CameraManager.getMainHandler().post(new ResultRunnable(this, z));
        }
    }
}
