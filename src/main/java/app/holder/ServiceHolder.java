/*
 * Provides one lazily created, process-wide ShareConfig: the first call to getInstance builds it,
 * and later calls return that same object unless $ic answers first.
 */
package app.holder;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ServiceHolder {
    public static Interceptable $ic;
    public static volatile ShareConfig instance;
    public transient FieldHolder $fh;

    public static ShareConfig getInstance() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        // Titan hotfix hook: a patch may supply the result
        if (interceptable != null && (invokeV = interceptable.invokeV(65536, null)) != null) {
            return (ShareConfig) invokeV.objValue;
        }
        ShareConfig config;
        // Checking null inside the lock means racing first callers share a single ShareConfig
        // instead of each building one.
        synchronized (ServiceHolder.class) {
            if (instance == null) {
                instance = new ShareConfig();
            }
            config = instance;
        }
        return config;
    }
}
