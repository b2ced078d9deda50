/*
 * Lazily creates one shared ResourcesProvider and hands it out, unless the static $ic interceptor
 * returns an object first.
 */
package app.skin;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ResourcesProviderHolder {
    public static Interceptable $ic;
    public static volatile ResourcesProvider instance;
    public transient FieldHolder $fh;

    public static ResourcesProvider getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65536, null)) != null) {
            return (ResourcesProvider) invokeV.objValue;
        }
        // Every call takes the class lock, so only the first caller creates the instance; the
        // volatile field makes it visible to other threads.
        synchronized (ResourcesProviderHolder.class) {
            if (instance == null) {
                instance = new ResourcesProvider();
            }
        }
        return instance;
    }
}
