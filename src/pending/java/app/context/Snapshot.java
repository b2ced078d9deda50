/*
 * Context element carrying a long stamp whose text form is that number. Its constructor passes
 * null as the key to the superclass. The companion is created by the static initializer but is not
 * used as this element's key.
 */
package app.context;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class Snapshot extends ContextElement {
   public static SnapshotCompanion companion;
   public long stamp;
   public transient FieldHolder $fh;
   public static Interceptable $ic;

   @Override
   public String toString() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(1048576, this);
         if (result != null) {
            return (String)result.objValue;
         }
      }

      // String.valueOf prints the stamp in decimal, so a stamp of 1500 prints "1500", and a stamp
      // never assigned prints "0".
      return String.valueOf(this.stamp);
   }

   /**
    * Because the class is final, this protected constructor is reachable only from code in the
    * same package.
    */
   protected Snapshot() {
      super(null);
   }

   static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      // The hotfix runtime may run its own class initializer and skip the defaults below.
      init: {
         if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2027972484, "La4/o;");
            if (result != null) {
               Interceptable interceptor = result.interceptor;
               if (interceptor != null) {
                  $ic = interceptor;
               }

               if ((result.flags & 1) != 0) {
                  interceptable.invokePostClinit(-2027972484, "La4/o;");
                  break init;
               }
            }
         }

         companion = new SnapshotCompanion(null);
      }
   }
}
