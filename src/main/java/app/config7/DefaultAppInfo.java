/*
 * Fixed speech settings: each getter first asks the installed interceptor, if any, and returns its
 * non-null result, otherwise a built-in constant key, product id or decoder URL.
 */
package app.config7;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class DefaultAppInfo implements AppInfo {
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   /**
    * With an interceptor whose init flag has bit 1 set, construction goes to invokeInitBody with
    * this as thisArg; otherwise the object is built with no state.
    */
   public DefaultAppInfo() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65536, context);
         int flag = context.flag;
         if ((flag & 1) != 0) {
            int maskedFlag = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65536, context);
            return;
         }
      }
   }

   @Override
   public String getKey() {
      Interceptable interceptable;
      InterceptResult result;
      // A null interceptor result falls back to the constant, so an interceptor can override some
      // of the three values and leave the others.
      return (interceptable = $ic) != null && (result = interceptable.invokeV(1048576, this)) != null ? (String)result.objValue : "com.baidu.search";
   }

   @Override
   public String getPid() {
      Interceptable interceptable;
      InterceptResult result;
      // The product id is returned as a string, not a number.
      return (interceptable = $ic) != null && (result = interceptable.invokeV(1048577, this)) != null ? (String)result.objValue : "859";
   }

   @Override
   public String getDecoderUrl() {
      Interceptable interceptable;
      InterceptResult result;
      return (interceptable = $ic) != null && (result = interceptable.invokeV(1048578, this)) != null ? (String)result.objValue : "https://api.example/v2";
   }
}
