/*
 * Wraps an int value as a priority and exposes it widened to long. The static initializer creates
 * a companion, an AtomicInteger counter starting at 20, and the shared ZERO and ONE instances.
 * Both the constructor and longValue consult the interceptor first.
 */
package app.context;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.concurrent.atomic.AtomicInteger;

public final class Priority {
   public transient FieldHolder $fh;
   public static PriorityCompanion companion;
   public int value;
   public static AtomicInteger nextOrdinal;
   public static Priority ZERO;
   public static Priority ONE;
   public static Interceptable $ic;

   /**
    * When the interceptor sets bit 1, it runs the body itself and the assignment of value below is
    * skipped.
    */
   public Priority(int value) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         (context.initArgs = new Object[1])[0] = value;
         interceptable.invokeUnInit(65537, context);
         int flag = context.flag;
         if ((flag & 1) != 0) {
            context.thisArg = this;
            interceptable.invokeInitBody(65537, context);
            return;
         }
      }

      this.value = value;
   }

   public long longValue() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(1048576, this);
         if (result != null) {
            // The answer is read from longValue, not objValue, because this method returns a
            // primitive.
            return result.longValue;
         }
      }

      // Widening int to long cannot overflow or change the sign: a Priority built with -5 returns
      // -5L.
      return (long)this.value;
   }

   static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      // The hotfix runtime may run its own class initializer and skip the defaults below.
      init: {
         if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2027972701, "La4/h;");
            if (result != null) {
               Interceptable interceptor = result.interceptor;
               if (interceptor != null) {
                  $ic = interceptor;
               }

               if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(-2027972701, "La4/h;");
                  break init;
               }
            }
         }

         companion = new PriorityCompanion(null);
         nextOrdinal = new AtomicInteger(20);
         // ZERO and ONE are built through the constructor, which itself checks $ic. That field may
         // already have been set by the interceptor result above, so these instances can be
         // constructed by the interceptor too.
         ZERO = new Priority(0);
         ONE = new Priority(1);
      }
   }
}
