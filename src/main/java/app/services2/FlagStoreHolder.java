/*
 * Supplies one shared FlagStore, built on first use unless the interceptor returns its own.
 */
package app.services2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class FlagStoreHolder {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public static volatile FlagStore instance;
    public transient FieldHolder $fh;

    public static FlagStore getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (FlagStore) result.objValue;
            }
        }
        FlagStore current;
        // Check and creation share the class lock, so racing first calls cannot build two stores;
        // current is read while the lock is still held.
        synchronized (FlagStoreHolder.class) {
            if (instance == null) {
                instance = new FlagStore();
            }
            current = instance;
        }
        return current;
    }
}
