/*
 * Gives permission types that have no real store an empty implementation that still extends
 * PermissionSettingBase. It reports an empty permission name and never reports a permanent denial.
 * isEnabled and setEnabled are inherited, so they still read and write a shared-preference boolean
 * under the "not_support" key, which starts at true.
 */
package app.permission2;

import android.app.Activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 不支持的权限类型的存储空实现.
 */
public final class UnsupportedPermissionStore extends PermissionSettingBase {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Bit 1 of the interceptor's flag hands construction to its init body; without an interceptor,
     * the object needs no setup beyond the base constructor.
     */
    public UnsupportedPermissionStore() {
        super();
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

    @Override // app.permission2.PermissionSettingBase
    public String getPrefKey() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Every unsupported type shares this single key, so enabling or disabling one changes the
        // value all of them read.
        return "not_support";
    }

    @Override // app.permission2.PermissionSettingBase
    public String getPermissionName() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Empty, because no real permission lies behind this store.
        return "";
    }

    @Override // app.permission2.PermissionSettingBase
    public boolean isPermanentlyDenied(Activity activity) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048578, this, activity)) != null) {
            return invokeL.booleanValue;
        }
        // An unsupported type cannot be denied, so the Activity is ignored, including when it is
        // null.
        return false;
    }
}
