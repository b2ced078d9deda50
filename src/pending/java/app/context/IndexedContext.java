/*
 * Wraps an int index in a context element keyed by the static companion. Construction is split
 * because a Java constructor must call super before anything else. For that reason the interceptor
 * decision is made in the static beginInit, which is evaluated inside the this(...) argument list.
 * If beginInit returns a context, its first call argument becomes the super key and the
 * interceptor runs the body. Otherwise the companion is the key and the index is stored. The
 * static factory of defers to the companion unless an interceptor answers.
 */
package app.context;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.jvm.JvmStatic;

public final class IndexedContext extends ContextElement {
   public static IndexedContextCompanion companion;
   public int index;
   public transient FieldHolder $fh;
   public static Interceptable $ic;

   public IndexedContext(int index) {
      this(index, beginInit(index));
   }

   // A non-null context means the hotfix runtime supplies the super argument and the constructor body.
   private IndexedContext(int index, InitContext context) {
      // callArgs[0] must hold a Key when the interceptor takes over, or this cast throws
      // ClassCastException.
      super(context != null ? (Key)context.callArgs[0] : companion);
      if (context != null) {
         context.thisArg = this;
         $ic.invokeInitBody(65537, context);
         return;
      }

      // Example: with no interceptor, new IndexedContext(3) gets companion as its key and stores
      // index 3.
      this.index = index;
   }

   private static InitContext beginInit(int index) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         (context.initArgs = new Object[1])[0] = index;
         interceptable.invokeUnInit(65537, context);
         int flag = context.flag;
         // Only bit 1 of flag hands the body to the interceptor. Any other flag value yields null,
         // and the normal constructor path runs.
         if ((flag & 1) != 0) {
            return context;
         }
      }

      return null;
   }

   @JvmStatic
   public static final IndexedContext of(int index) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeI(65538, null, index);
         if (result != null) {
            return (IndexedContext)result.objValue;
         }
      }

      // companion is assigned only on the default path of the static initializer, so this call
      // depends on that path having run.
      return companion.of(index);
   }

   static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      // The hotfix runtime may run its own class initializer and skip the defaults below.
      init: {
         if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2027972205, "La4/x;");
            if (result != null) {
               Interceptable interceptor = result.interceptor;
               if (interceptor != null) {
                  $ic = interceptor;
               }

               if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(-2027972205, "La4/x;");
                  break init;
               }
            }
         }

         companion = new IndexedContextCompanion(null);
      }
   }
}
