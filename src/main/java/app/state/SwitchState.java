/*
 * Works out a level number that is 1 whenever FeatureSwitch is enabled and otherwise comes from a
 * static field, reset to 1 on the first call made while the switch is off. A Titan hotfix hook is
 * asked first in both class setup and resolveLevel.
 */
package app.state;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import app.config.FeatureSwitch;

public class SwitchState {
    public static boolean initialized;
    public static int level = 1;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan hotfix hook may take over class initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2025679011, "Lbb/a;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Unlike the other holders there is no default setup to skip; level is already 1
                // from its field initializer before this block runs.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2025679011, "Lbb/a;");
                }
            }
        }
    }

    public static int resolveLevel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return invokeV.intValue;
        }
        // While FeatureSwitch reports enabled, the answer is always 1 and neither static field
        // is touched.
        if (FeatureSwitch.isEnabled()) {
            return 1;
        }
        // The reset happens only once, on the first call made while the switch is off; later calls
        // return level as it then stands, and since the field is public, any code may have changed
        // it.
        if (!initialized) {
            initialized = true;
            level = 1;
        }
        return level;
    }
}
