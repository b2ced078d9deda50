/*
 * Returns a context through one static accessor. An installed interceptor may answer first;
 * otherwise the method returns whatever ContextStore's shared instance holds as its current
 * context.
 */
package app.context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ContextFactory {
   public static final Context2 emptyContext() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(65536, null);
         if (result != null) {
            return (Context2)result.objValue;
         }
      }

      return ContextStore.INSTANCE.currentContext();
   }

   public static Interceptable $ic;
   public transient FieldHolder $fh;
}
