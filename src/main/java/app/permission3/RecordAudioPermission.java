/*
 * Wraps the microphone permission. Whether it is allowed is read from and written to
 * MicPermissionStore.INSTANCE, and whether to show a rationale is asked of the Android activity
 * for RECORD_AUDIO. shouldShowRationale null-checks the activity and delegates to checkRationale,
 * which also requires isEnabled. Each method first lets an installed interceptor answer, and a
 * non-null result replaces the default.
 */
package app.permission3;

import android.app.Activity;

import app.permission2.MicPermissionStore;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class RecordAudioPermission {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public RecordAudioPermission() {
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

    /**
     * Without an interceptor result this is always true, so by default it never blocks
     * checkRationale.
     */
    public final boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return true;
    }

    public final boolean isAllowed() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // This class keeps no state; the value setAllowed wrote is read back from the shared
        // store.
        return MicPermissionStore.INSTANCE.isEnabled();
    }

    public final void setAllowed(boolean allowed) {
        Interceptable interceptable = $ic;
        // The store is written when there is no interceptor or the interceptor returns null for
        // this call.
        if (interceptable == null || interceptable.invokeZ(1048579, this, allowed) == null) {
            MicPermissionStore.INSTANCE.setEnabled(allowed);
        }
    }

    public final boolean shouldShowRationale(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048578, this, activity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (activity != null) {
            return checkRationale(activity);
        }
        // A null activity gives false without asking the platform.
        return false;
    }

    public final boolean checkRationale(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048580, this, activity);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // The null check is repeated so direct callers with a null activity also get false.
        if (activity == null || !isEnabled()) {
            return false;
        }
        // The platform returns true after the user has denied the permission without choosing not
        // to be asked again, and false when it was never requested.
        return activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
    }
}
