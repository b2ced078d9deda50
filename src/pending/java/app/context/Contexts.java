/*
 * Holds shared static context objects that other code reads: a marker, two chain instances, a
 * fallback stage and a dispatch stage. The static initializer first offers class initialization to
 * a class-initializer interceptor. When the result's lowest flag bit is set, it reports completion
 * and this block assigns none of the fields. With no interceptor, a null result or that bit clear,
 * the defaults are assigned. None of these fields is final, so any code can replace them after
 * initialization.
 */
package app.context;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class Contexts {
   public static ContextMarker companion;
   public static KeyedContextElement emptyChain;
   public static KeyedContextElement defaultChain;
   public static UnimplementedStage fallback;
   public static DispatchStage marker;
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      // The hotfix runtime may run its own class initializer and skip the defaults below.
      init: {
         if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2027972422, "La4/q;");
            if (result != null) {
               // A returned interceptor becomes this class's $ic. This happens even when the
               // defaults then run, because the flag check comes after it.
               Interceptable interceptor = result.interceptor;
               if (interceptor != null) {
                  $ic = interceptor;
               }

               if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(-2027972422, "La4/q;");
                  break init;
               }
            }
         }

         // On the default path, emptyChain and defaultChain take existing singleton instances,
         // while the other three objects are created new here.
         companion = new ContextMarker(null);
         emptyChain = EmptyChain.INSTANCE;
         defaultChain = DefaultChain.INSTANCE;
         fallback = new UnimplementedStage();
         marker = new DispatchStage();
      }
   }
}
