/*
 * Resolves a directory path for cached data. It prefers the external cache dir when FeatureFlags
 * reports external storage available, then falls back to the internal cache dir, then the files
 * dir. Static setup installs the interceptor $ic. Unless the interceptor's flags request
 * post-initialisation, it also copies FragmentView.DEBUG into debug and sets dateFormat to null.
 */
package app.display;

import android.content.Context;

import com.baidu.searchbox.qrcode.ui.FragmentView;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.File;
import java.text.SimpleDateFormat;

public final class CacheDirectory {
    public static boolean debug;
    public static SimpleDateFormat dateFormat;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The three else branches assign the same defaults when the storage or its result is
        // absent, or when flag bit 1 is clear. With bit 1 set, the defaults are not assigned here.
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(-2004675922, "Lxy/o;");
            if (invokeClinit != null) {
                Interceptable interceptable = invokeClinit.interceptor;
                if (interceptable != null) {
                    $ic = interceptable;
                }
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(-2004675922, "Lxy/o;");
                } else {
                    debug = FragmentView.DEBUG & true;
                    dateFormat = null;
                }
            } else {
                debug = FragmentView.DEBUG & true;
                dateFormat = null;
            }
        } else {
            debug = FragmentView.DEBUG & true;
            dateFormat = null;
        }
    }

    public static String getCacheDirectory(Context ctx) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, ctx)) != null) {
            return (String) invokeL.objValue;
        }
        // Each fallback runs only when the previous choice gave null, so an unavailable external
        // dir lands on getCacheDir. When all three are null the method returns null, so callers
        // need to check.
        boolean externalAvailable = FeatureFlags.isExternalAvailable();
        File file = null;
        if (externalAvailable) {
            file = ctx.getExternalCacheDir();
        }
        if (file == null) {
            file = ctx.getCacheDir();
        }
        if (file == null) {
            file = ctx.getFilesDir();
        }
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }
}
