/*
 * Resolves where skin files live, under a skin_bundle folder in the app cache directory. The
 * static initializer sets the debug flag unless the class-init interceptor takes over.
 */
package app.skin2;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import app.skin.SkinDefaults;

import appcontext.AppContextHolder;

import java.io.File;

public final class SkinStorage {

    public static boolean debug;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The clinit interceptor may install $ic; when its flags have bit 0 set it runs its own
        // post-init and debug keeps its default false, while every other path copies
        // SkinDefaults.DEBUG.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1926740360, "Ln10/a;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1926740360, "Ln10/a;");
                } else {
                    debug = SkinDefaults.DEBUG;
                }
            } else {
                debug = SkinDefaults.DEBUG;
            }
        } else {
            debug = SkinDefaults.DEBUG;
        }
    }

    public static File getSkinDir() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (File) result.objValue;
            }
        }
        // Needs the app context to be available; the directory is only named here and not created.
        String cachePath = AppContextHolder.getAppContext().getCacheDir().getPath();
        return new File(cachePath, "skin_bundle");
    }

    public static File getSkinFile(String skinId, String relativePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65538, null, skinId, relativePath);
            if (result != null) {
                return (File) result.objValue;
            }
        }
        // For skinId "night" and relativePath "img/a.png" this gives
        // cache/skin_bundle/night/img/a.png; a null skinId is joined as the text "null".
        return new File(getSkinDir(), skinId + File.separator + relativePath);
    }
}
