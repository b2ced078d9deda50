/*
 * Abstract element that stores a size given at construction, after the no-argument superclass
 * constructor has run. An interceptor that sets bit 1 of the init flag runs its own body, and the
 * size assignment is skipped.
 */
package app.context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class SizedBase extends KeyedContextElement {
   public int size;
   public transient FieldHolder $fh;
   public static Interceptable $ic;

   public SizedBase(int size) {
      // The superclass constructor runs before the interceptor check. The check can therefore only
      // replace this class's own body.
      super();
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         (context.initArgs = new Object[1])[0] = size;
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if ((flag & 1) != 0) {
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }

      this.size = size;
   }
}
