/*
 * Provides one lazily created, process-wide ShareMaterielLoader: the first call to getInstance
 * builds it, and later calls return the same object unless the interceptor in $ic answers first.
 */
package app.holder;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class InstanceHolder {
    public static Interceptable $ic;
    public static volatile ShareMaterielLoader instance;
    public transient FieldHolder $fh;

    public static ShareMaterielLoader getInstance() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV;
        // Titan hotfix hook: a patch may supply the result
        if (interceptable != null && (invokeV = interceptable.invokeV(65536, null)) != null) {
            return (ShareMaterielLoader) invokeV.objValue;
        }
        ShareMaterielLoader loader;
        // The lock is taken on every call, not just the first, so two threads that both find
        // instance null still create only one loader.
        synchronized (InstanceHolder.class) {
            if (instance == null) {
                instance = new ShareMaterielLoader();
            }
            loader = instance;
        }
        return loader;
    }
}
