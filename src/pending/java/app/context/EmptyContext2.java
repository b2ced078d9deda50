/*
 * A stateless context element whose key is the shared KeyedElement.KEY and whose context
 * operations are delegated to ContextFacade. Each method first offers the call to the static
 * interceptor $ic, and a non-null result is cast and returned in place of the default. With no
 * interceptor or a null result, get, minusKey, plus and fold pass this element and their own
 * arguments to the matching ContextFacade method. The returned context is therefore whatever the
 * facade builds around this element.
 */
package app.context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.jvm.functions.Function2;

public final class EmptyContext2 implements KeyedElement {
   public transient FieldHolder $fh;
   public static Interceptable $ic;

   /**
    * The constructor has no default body. Its only work is letting an interceptor run a
    * replacement body when that interceptor sets bit 1 of the init context's flag.
    */
   public EmptyContext2() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if ((flag & 1) != 0) {
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }

   }

   @Override
   public ContextElement2 get(Key key) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         // A wrong result type from the interceptor surfaces here as a ClassCastException, not
         // inside the interceptor.
         InterceptResult result = interceptable.invokeL(1048576, this, key);
         if (result != null) {
            return (ContextElement2)result.objValue;
         }
      }

      return ContextFacade.get(this, key);
   }

   @Override
   public Context2 minusKey(Key key) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(1048577, this, key);
         if (result != null) {
            return (Context2)result.objValue;
         }
      }

      return ContextFacade.minusKey(this, key);
   }

   @Override
   public Context2 plus(Context2 context) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeL(1048578, this, context);
         if (result != null) {
            return (Context2)result.objValue;
         }
      }

      return ContextFacade.plus(this, context);
   }

   @Override
   public Object fold(Object initial, Function2 operation) {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         // fold returns objValue uncast, so the caller checks the type of whatever the interceptor
         // produced.
         InterceptResult result = interceptable.invokeLL(1048579, this, initial, operation);
         if (result != null) {
            return result.objValue;
         }
      }

      return ContextFacade.fold(this, initial, operation);
   }

   @Override
   public Key getKey() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InterceptResult result = interceptable.invokeV(1048580, this);
         if (result != null) {
            return (Key)result.objValue;
         }
      }

      // Every instance reports the same interface constant, so two EmptyContext2 objects cannot be
      // told apart by key.
      return KeyedElement.KEY;
   }
}
