/*
 * Keeps records in a shared map keyed by a long. release drops the record for this instance's key.
 * Per-instance fields hold an owner, the key, a handle, an entry list and a count. The static
 * initializer sets up a companion, a counter starting at 1024 and the concurrent map, unless an
 * interceptor handles initialization.
 */
package app.context;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class HandleCache {
   public transient FieldHolder $fh;
   public ModuleContext owner;
   public long key;
   public long handle;
   public List entries;
   public int count;
   public static HandleCacheCompanion sentinel;
   public static AtomicLong idGenerator;
   public static ConcurrentHashMap cache;
   public static Interceptable $ic;

   /**
    * This method returns nothing, so any non-null interceptor result simply skips the default
    * removal.
    */
   public final void release() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(1048576, this);
         if (result != null) {
            return;
         }
      }

      // Removal is by key alone, so it works whatever value is stored. Releasing twice, or
      // releasing a key that is not in the map, leaves the map unchanged. The long key is boxed to
      // a Long for the lookup.
      cache.remove(this.key);
   }

   static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      // The hotfix runtime may run its own class initializer and skip the defaults below.
      init: {
         if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1557349661, "La4/b0;");
            if (result != null) {
               Interceptable interceptor = result.interceptor;
               if (interceptor != null) {
                  $ic = interceptor;
               }

               if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(1557349661, "La4/b0;");
                  break init;
               }
            }
         }

         sentinel = new HandleCacheCompanion(null);
         // The counter starts at 1024, not at zero or one.
         idGenerator = new AtomicLong(1024L);
         // ConcurrentHashMap lets several threads call release without outside locking.
         cache = new ConcurrentHashMap<>();
      }
   }
}
