/*
 * Builds one AbSwitch during class initialization, an AbSwitchImpl unless the class-init
 * interceptor sets the lowest flag bit, and hands it out through getInstance.
 */
package abtest;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * AbSwitch 获取入口，提供默认实现
 *
 * @see AbSwitch
 */
public class AbSwitchHolder {

    public static final AbSwitch instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        initialize: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2018856872, "Lin/a;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        // Stored before the flag test, so getInstance consults the interceptor
                        // even when no default object was built.
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        // 被拦截时不创建默认实现
                        instance = null;
                        interceptable.invokePostClinit(-2018856872, "Lin/a;");
                        // Leaves the labeled block and skips the default construction below, since
                        // a final field must be assigned exactly once on each path.
                        break initialize;
                    }
                }
            }
            instance = new AbSwitchImpl();
        }
    }

    public static AbSwitch getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                // Any non-null result wins, even with a null objValue; callers may also get null
                // after an intercepted initialization.
                return (AbSwitch) result.objValue;
            }
        }
        return instance;
    }
}
