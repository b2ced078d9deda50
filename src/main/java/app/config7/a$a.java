/*
 * Holds one eagerly built accessor whose getInfo returns the app's speech settings, by default the
 * shared DefaultAppInfo from AppInfoProvider. Static initialization may install an interceptor
 * before that instance is built, and the interceptor then governs the constructor and getInfo.
 */
package app.config7;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class a$a {
   public static final a$a instance;
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   static {
      ClassClinitInterceptable clinitInterceptable = ClassClinitInterceptorStorage.$ic;
      // A loaded patch may take over the class initialization.
      clinit: {
         if (clinitInterceptable != null) {
            InterceptResult result = clinitInterceptable.invokeClinit(716454550, "Lo9/a$a;");
            if (result != null) {
               Interceptable interceptor = result.interceptor;
               // $ic is set before the instance is constructed, so the constructor and getInfo
               // already see the interceptor returned here.
               if (interceptor != null) {
                  $ic = interceptor;
               }
               // When flag bit 1 is set the built-in setup is skipped: instance is left null and
               // only the post-init hook runs.
               if ((result.flags & 1) != 0) {
                  clinitInterceptable.invokePostClinit(716454550, "Lo9/a$a;");
                  instance = null;
                  break clinit;
               }
            }
         }
         instance = new a$a();
      }
   }

   public a$a() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65537, context);
         int flag = context.flag;
         // Bit 1 of the flag filled by invokeUnInit decides whether the interceptor runs the
         // constructor body, with this as thisArg.
         if ((flag & 1) != 0) {
            int maskedFlag = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65537, context);
            return;
         }
      }
   }

   public final AppInfo getInfo() {
      Interceptable interceptable;
      InterceptResult result;
      // A non-null interceptor result wins; otherwise AppInfoProvider creates or reuses the shared
      // default on each call.
      return (interceptable = $ic) != null && (result = interceptable.invokeV(1048576, this)) != null ? (AppInfo)result.objValue : AppInfoProvider.getInstance();
   }
}
