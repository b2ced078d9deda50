/*
 * Abstract base for context elements that receive attach and detach callbacks carrying an
 * Attachment. Each instance is keyed by the static companion unless an interceptor supplies the
 * key. The public constructor calls beginInit before the super call is made, and the private
 * constructor applies that decision. Subclasses must implement both callbacks.
 */
package app.context;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class Listener extends ContextElement {
   public static ListenerCompanion companion;
   public transient FieldHolder $fh;
   public static Interceptable $ic;

   /**
    * Neither callback has a default body, so every concrete subclass defines both.
    */
   public abstract void onAttach(Attachment attachment);

   public abstract void onDetach(Attachment attachment);

   public Listener() {
      this(beginInit());
   }

   // A non-null context means the hotfix runtime supplies the super argument and the constructor body.
   private Listener(InitContext context) {
      // When an interceptor takes over, callArgs[0] must be a Key. Otherwise this cast throws
      // ClassCastException before any subclass code runs.
      super(context != null ? (Key)context.callArgs[0] : companion);
      if (context != null) {
         context.thisArg = this;
         // There is no default body after this, so no early return is needed.
         $ic.invokeInitBody(65537, context);
      }
   }

   private static InitContext beginInit() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         // If bit 1 of the flag is clear, the interceptor's hook has already run, but null is
         // returned and the companion is used as the key.
         interceptable.invokeUnInit(65537, context);
         int flag = context.flag;
         if ((flag & 1) != 0) {
            return context;
         }
      }

      return null;
   }

   static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      // The hotfix runtime may run its own class initializer and skip the defaults below.
      init: {
         if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2027972267, "La4/v;");
            if (result != null) {
               Interceptable interceptor = result.interceptor;
               if (interceptor != null) {
                  $ic = interceptor;
               }

               if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(-2027972267, "La4/v;");
                  break init;
               }
            }
         }

         companion = new ListenerCompanion(null);
      }
   }
}
