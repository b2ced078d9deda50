/*
 * Resolves the DownloadApp once at class initialization through DownloadConfig, then serves it
 * from a mutable static field, replacing a null with DownloadApp.EMPTY on first read.
 */
package download;

import android.util.Log;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class DownloadAppLocator {

  public static DownloadApp downloadApp;
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  static {
    ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeClinit(1261032887, "Lip/b$b;");
      if (result != null) {
        Interceptable interceptor = result.interceptor;
        if (interceptor != null) {
          $ic = interceptor;
        }
        // When the init interceptor sets the lowest flag bit, the lookup is skipped and
        // downloadApp stays null until getDownloadApp substitutes EMPTY.
        if ((result.flags & 1) != 0) {
          interceptable.invokePostClinit(1261032887, "Lip/b$b;");
        } else {
          downloadApp = DownloadConfig.getDownloadApp();
        }
      } else {
        downloadApp = DownloadConfig.getDownloadApp();
      }
    } else {
      downloadApp = DownloadConfig.getDownloadApp();
    }
  }

  public static DownloadApp getDownloadApp() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65537, null);
      if (result != null) {
        return (DownloadApp) result.objValue;
      }
    }
    // Reached with null after an intercepted initialization or when DownloadConfig's interceptor
    // yields a null object, so the warning is logged at most until EMPTY is stored.
    if (downloadApp == null) {
      Log.w("IDownloadApp", "Fetch IDownloadApp implementation failed, "
          + "IDownloadApp.EMPTY applied");
      downloadApp = DownloadApp.EMPTY;
    }
    return downloadApp;
  }

}
