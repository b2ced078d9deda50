/*
 * Defines a permission's stored "enabled" setting and its check for permanent denial. The boolean
 * is kept in shared preferences under a key that each subclass supplies through getPrefKey.
 * isEnabled and setEnabled call getPrefKey on every use, so they share one entry as long as the
 * subclass returns a stable key. Subclasses may also replace both methods, as MicPermissionStore
 * does.
 */
package app.permission2;

import android.app.Activity;

import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 权限设置状态存储
 */
public abstract class PermissionSettingBase {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public PermissionSettingBase() {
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

    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.booleanValue;
        }
        // A key that has never been written reads as true, so a setting starts out enabled.
        return PreferenceUtils.getBoolean(getPrefKey(), true);
    }

    public void setEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048579, this, enabled) == null) {
            PreferenceUtils.setBoolean(getPrefKey(), enabled);
        }
    }

    public abstract String getPrefKey();

    public abstract String getPermissionName();

    public abstract boolean isPermanentlyDenied(Activity activity);
}
