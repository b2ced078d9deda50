/*
 * Lazily creates one FeatureController shared by all callers, unless an installed interceptor's
 * non-null result is returned first.
 */
package feature;

import app.feature2.FeatureController;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class FeatureControllerProvider {
   public static volatile FeatureController instance;
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   public static FeatureController getInstance() {
      Interceptable interceptable;
      InterceptResult result;
      if ((interceptable = $ic) != null && (result = interceptable.invokeV(65536, null)) != null) {
         return (FeatureController)result.objValue;
      }

      FeatureController current;
      // Every call locks the class, so concurrent first calls build only one controller and all
      // see the same one.
      synchronized(FeatureControllerProvider.class) {
         if (instance == null) {
            instance = new FeatureController();
         }

         current = instance;
      }

      return current;
   }
}
