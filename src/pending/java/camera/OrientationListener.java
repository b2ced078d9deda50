/*
 * Forwards device orientation changes from Android's OrientationEventListener to the manager's
 * handler, as message code 0 with the angle in arg1. Java requires the superclass constructor to
 * run first, so the Titan interception check runs in a static helper evaluated inside the
 * this(...) call. The InitContext it returns decides both the context passed to super and whether
 * the normal body runs.
 */
package camera;

import android.content.Context;
import android.os.Message;
import android.view.OrientationEventListener;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class OrientationListener extends OrientationEventListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public CameraManager manager;

    public OrientationListener(CameraManager cameraManager, Context context) {
        // The helper is evaluated as an argument because Java allows no statement before
        // this(...), and super must run before any body code.
        this(cameraManager, context, interceptInit(cameraManager, context));
    }

    private OrientationListener(CameraManager cameraManager, Context context, InitContext initContext) {
        // When a patch intercepts construction, it supplies the superclass argument and replaces the body
        super(initContext != null ? (Context) initContext.callArgs[0] : context);
        if (initContext != null) {
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        this.manager = cameraManager;
    }

    private static InitContext interceptInit(CameraManager cameraManager, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            initContext.initArgs = os;
            os[0] = cameraManager;
            os[1] = context;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // A non-null result tells the private constructor that the interceptor owns
                // construction, so super gets callArgs[0] and the manager field is left unset.
                return initContext;
            }
        }
        // Null selects the normal path, in which super gets the caller's context and the manager
        // field is assigned.
        return null;
    }

    @Override // android.view.OrientationEventListener
    public void onOrientationChanged(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, i) == null) {
            Message obtainMessage = CameraManager.getHandler(this.manager).obtainMessage(0);
            // The superclass delivers an angle from 0 to 359, or ORIENTATION_UNKNOWN (-1) when it
            // cannot tell, for example when the device lies flat.
            obtainMessage.arg1 = i;
            // obtainMessage binds the message to the manager's handler, so sendToTarget queues it
            // there; that handler decides what code 0 does.
            obtainMessage.sendToTarget();
        }
    }
}
