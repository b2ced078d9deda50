/*
 * Provides one shared ServiceRegistrar, built lazily on first request unless the interceptor
 * returns its own.
 */
package app.services2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ServiceRegistrarHolder {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public static volatile ServiceRegistrar instance;
    public transient FieldHolder $fh;

    public static ServiceRegistrar getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (ServiceRegistrar) result.objValue;
            }
        }
        ServiceRegistrar current;
        // Locking on the class for both check and creation means racing first calls still yield
        // one registrar; current is read before unlocking.
        synchronized (ServiceRegistrarHolder.class) {
            if (instance == null) {
                instance = new ServiceRegistrar();
            }
            current = instance;
        }
        return current;
    }
}
