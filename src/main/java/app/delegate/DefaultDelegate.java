/*
 * Implements ClientDelegate with no members beyond a constructor, which may hand its construction
 * to an installed interceptor.
 */
package app.delegate;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.category.ClientDelegate;

public class DefaultDelegate implements ClientDelegate {
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   public DefaultDelegate() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         // Only when bit 1 of the flag filled by invokeUnInit is set does invokeInitBody run the
         // body, with this as thisArg.
         if ((flag & 1) != 0) {
            int maskedFlag = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }
   }
}
