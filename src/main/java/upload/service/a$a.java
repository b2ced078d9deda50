/*
 * Keeps one eagerly built accessor whose getService supplies the UploadService, by default from
 * UploadServiceProvider.getInstance. Static initialization can install an interceptor, set before
 * the instance is built, which then governs the constructor and getService.
 */
package upload.service;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.feature2.UploadServiceProvider;

public final class a$a {
   public static final a$a instance;
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   static {
      ClassClinitInterceptable clinitInterceptable = ClassClinitInterceptorStorage.$ic;
      // A loaded patch may take over the class initialization.
      clinit: {
         if (clinitInterceptable != null) {
            InterceptResult result = clinitInterceptable.invokeClinit(227420157, "Lod0/a$a;");
            if (result != null) {
               Interceptable interceptor = result.interceptor;
               // A null interceptor leaves $ic unset, so later calls run the built-in bodies.
               if (interceptor != null) {
                  $ic = interceptor;
               }
               // If flag bit 1 is set the default object is not built: instance stays null and
               // only the post-init hook runs.
               if ((result.flags & 1) != 0) {
                  clinitInterceptable.invokePostClinit(227420157, "Lod0/a$a;");
                  instance = null;
                  break clinit;
               }
            }
         }
         instance = new a$a();
      }
   }

   /**
    * Holds no state; with the interceptor's init flag bit 1 set, the body goes to invokeInitBody
    * with this as thisArg.
    */
   public a$a() {
      Interceptable interceptable = $ic;
      if (interceptable != null) {
         InitContext context = TitanRuntime.newInitContext();
         interceptable.invokeUnInit(65537, context);
         int flag = context.flag;
         if ((flag & 1) != 0) {
            int maskedFlag = flag & 2;
            context.thisArg = this;
            interceptable.invokeInitBody(65537, context);
            return;
         }
      }
   }

   public final UploadService getService() {
      Interceptable interceptable;
      InterceptResult result;
      // A non-null interceptor result overrides; otherwise the provider is asked on every call, as
      // nothing is cached here.
      return (interceptable = $ic) != null && (result = interceptable.invokeV(1048576, this)) != null ? (UploadService)result.objValue : UploadServiceProvider.getInstance();
   }
}
