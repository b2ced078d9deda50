/*
 * Hands out a single IntentHandler, created lazily under a class lock unless the interceptor
 * supplies the result.
 */
package app.services2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class IntentHandlerHolder {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public static volatile IntentHandler instance;
    public transient FieldHolder $fh;

    public static IntentHandler getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (IntentHandler) result.objValue;
            }
        }
        IntentHandler current;
        synchronized (IntentHandlerHolder.class) {
            // Because the check runs under the lock, two threads arriving before any instance
            // exists still see one creation, and both return that object.
            if (instance == null) {
                instance = new IntentHandler();
            }
            current = instance;
        }
        return current;
    }
}
