/*
 * Hands out one lazily created DefaultAppInfo shared by all callers; an installed interceptor with
 * a non-null result is returned from getInstance instead.
 */
package app.config7;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class AppInfoProvider {
   public static volatile DefaultAppInfo instance;
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   public static DefaultAppInfo getInstance() {
      Interceptable interceptable;
      InterceptResult result;
      if ((interceptable = $ic) != null && (result = interceptable.invokeV(65536, null)) != null) {
         return (DefaultAppInfo)result.objValue;
      }

      DefaultAppInfo current;
      // The lock is taken on every call, so threads racing on the first call still create only one
      // instance.
      synchronized(AppInfoProvider.class) {
         if (instance == null) {
            instance = new DefaultAppInfo();
         }

         current = instance;
      }

      return current;
   }
}
