/*
 * Lazily creates and hands out one shared DiskCacheManager, unless the interceptor supplies the
 * object, which is then returned without being stored in instance.
 */
package app.services2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class DiskCacheManagerHolder {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public static volatile DiskCacheManager instance;
    public transient FieldHolder $fh;

    public static DiskCacheManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (DiskCacheManager) result.objValue;
            }
        }
        DiskCacheManager current;
        // Every call takes the class lock, so the null check and creation happen atomically and
        // concurrent first callers all receive the same instance.
        synchronized (DiskCacheManagerHolder.class) {
            if (instance == null) {
                instance = new DiskCacheManager();
            }
            current = instance;
        }
        return current;
    }
}
