/*
 * Implements the disk-cache delegate with no logic of its own: each method, and the constructor,
 * routes through the static interceptor when one is set and otherwise falls back to an empty
 * default. The getters hand back null and the void methods do nothing unless the interceptor
 * answers. Each method passes its own distinct id, 1048576 through 1048582 in declaration order.
 */
package app.services2;

import com.baidu.searchbox.download.center.clearcache.DiskCacheDelegate;
import com.baidu.searchbox.download.center.clearcache.DiskManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;
import java.util.Map;

public final class DiskCacheManager implements DiskCacheDelegate {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Runs invokeUnInit first; only if the lowest bit of the returned flag is set does it bind
     * this and hand the constructor body to invokeInitBody, otherwise construction finishes
     * normally.
     */
    public DiskCacheManager() {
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

    @Override
    public Map getCacheMap() {
        // $ic is read once into a local so the null check and the call use the same value even if
        // the field changes meanwhile.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            // A null result means the interceptor declined, so the method falls through to the
            // default null.
            if (result != null) {
                return (Map) result.objValue;
            }
        }
        return null;
    }

    @Override
    public List getCacheList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        return null;
    }

    @Override
    public void clearCache() {
        Interceptable interceptable = $ic;
        // The interceptor is called only for its effect; whether it answers or not, the method
        // returns with no local work.
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            return;
        }
    }

    @Override
    public List getFileList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        return null;
    }

    @Override
    public void onDiskLevelChanged(DiskManager.NotifyLevel notifyLevel, DiskManager.DiskLevel diskLevel, DiskManager.DiskLevel diskLevel2) {
        Interceptable interceptable = $ic;
        // All three levels are forwarded unchanged; with no interceptor the change is ignored.
        if (interceptable == null || interceptable.invokeLLL(1048580, this, notifyLevel, diskLevel, diskLevel2) == null) {
            return;
        }
    }

    @Override
    public void trimCache() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048581, this) == null) {
            return;
        }
    }

    @Override
    public void cleanup() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048582, this) == null) {
            return;
        }
    }
}
