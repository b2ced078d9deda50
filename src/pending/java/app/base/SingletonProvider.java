/*
 * Lazily creates and hands out one shared TransitionSchemeDispatcher, guarded by a class-level
 * lock.
 */
package app.base;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class SingletonProvider {
    public static Interceptable $ic;
    /**
     * The field is volatile, so a thread reading it sees the fully built dispatcher, and it is
     * written only inside the synchronized block.
     */
    public static volatile TransitionSchemeDispatcher instance;
    public transient FieldHolder $fh;

    public static TransitionSchemeDispatcher getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return (TransitionSchemeDispatcher) result.objValue;
            }
        }
        TransitionSchemeDispatcher current;
        synchronized (SingletonProvider.class) {
            // The null check sits inside the lock, so concurrent first callers build exactly one
            // instance.
            if (instance == null) {
                instance = new TransitionSchemeDispatcher();
            }
            current = instance;
        }
        return current;
    }
}
