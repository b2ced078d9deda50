/*
 * Builds the default player option Bundle, unless an installed interceptor returns a non-null
 * result, whose object is then returned instead.
 */
package app.chat.landing4;

import android.os.Bundle;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class PlayerOptions {
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   public static final Bundle createDefaults() {
      Interceptable interceptable;
      InterceptResult result;
      if ((interceptable = $ic) != null && (result = interceptable.invokeV(65536, null)) != null) {
         return (Bundle)result.objValue;
      } else {
         Bundle bundle;
         (bundle = new Bundle()).putBoolean("h5HandleHideLoading", true);
         bundle.putInt("timeout", 30);
         bundle.putString("zoomswitch", "1");
         return bundle;
      }
   }
}
