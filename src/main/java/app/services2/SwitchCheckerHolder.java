/*
 * Keeps one shared SwitchChecker, creating it on the first call unless the interceptor returns an
 * object itself.
 */
package app.services2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class SwitchCheckerHolder {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public static volatile SwitchChecker instance;
    public transient FieldHolder $fh;

    public static SwitchChecker getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (SwitchChecker) result.objValue;
            }
        }
        SwitchChecker current;
        // Every call locks on the class, so check-then-create is atomic, and current captures the
        // instance before the lock is released.
        synchronized (SwitchCheckerHolder.class) {
            if (instance == null) {
                instance = new SwitchChecker();
            }
            current = instance;
        }
        return current;
    }
}
