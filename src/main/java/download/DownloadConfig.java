/*
 * Static factory for the download module's pluggable pieces: each getter returns the object an
 * installed interceptor provides, or an EMPTY constant of the requested type. It also caches the
 * AppConfig debug flag at class initialization, and DownloadAppLocator calls getDownloadApp from
 * its own static initializer.
 */
package download;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class DownloadConfig {

  /**
   * Left false when class initialization is intercepted, since the AppConfig read is skipped on
   * that path.
   */
  public static boolean debug;
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  public static DownloadApp getDownloadApp() {
    // Calling this static method first runs the class initializer, so $ic is already installed by
    // the time it is read here.
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      // A non-null result is returned as is, even with a null objValue, which DownloadAppLocator
      // then replaces with EMPTY.
      InterceptResult result = interceptable.invokeV(65537, null);
      if (result != null) {
        return (DownloadApp) result.objValue;
      }
    }
    return DownloadApp.EMPTY;
  }

  /**
   * Obtain the implementation of {@code DownloadCenter}
   *
   * @return An instance of {@code DownloadCenter}
   */
  public static DownloadCenter getDownloadHelper() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65538, null);
      if (result != null) {
        return (DownloadCenter) result.objValue;
      }
    }
    return DownloadCenter.EMPTY;
  }

  /**
   * Obtain the implementation of {@code DownloadSetting}
   *
   * @return An instance of {@code DownloadSetting}
   */
  public static DownloadSetting getDownloadStatistics() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeV(65539, null);
      if (result != null) {
        return (DownloadSetting) result.objValue;
      }
    }
    return DownloadSetting.EMPTY;
  }

  static {
    ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeClinit(-2018797290, "Lip/a;");
      if (result != null) {
        Interceptable interceptor = result.interceptor;
        if (interceptor != null) {
          $ic = interceptor;
        }
        if ((result.flags & 1) != 0) {
          interceptable.invokePostClinit(-2018797290, "Lip/a;");
        } else {
          debug = AppConfig.isDebug();
        }
      } else {
        debug = AppConfig.isDebug();
      }
    } else {
      debug = AppConfig.isDebug();
    }
  }
}
