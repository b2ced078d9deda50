/*
 * Answers two static yes/no checks for a Context. One passes the camera permission string to
 * a_2.a, and the other passes the external-storage write and read strings. Both return false for a
 * null context. If a_2.a throws, they log the error under TAG and return the negation of
 * FallbackPolicy.isEnabled(). The static initializer can install a Titan interceptor in $ic, and
 * its non-null result overrides either check.
 */
package permission;

import android.content.Context;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.webkit.sdk.Log;

import d4.FallbackPolicy;

public class PermissionChecker {

    public static final String TAG;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        TAG = "a";
        // Titan hotfix hook for the class initializer
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2027049397, "Lb4/a;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2027049397, "Lb4/a;");
                }
            }
        }
    }

    public static boolean hasCameraPermission(Context context) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        // A non-null interceptor result is returned as is, and the null-context check below does
        // not run.
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, context)) != null) {
            return invokeL.booleanValue;
        }
        if (context == null) {
            return false;
        }
        boolean granted = true;
        try {
            // granted starts true and is cleared only when a_2.a returns false, so the method
            // returns exactly what a_2.a returns.
            if (!com.baidu.browser.sailor.permission.a_2.a(context, "android.permission.CAMERA")) {
                granted = false;
            }
            return granted;
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
            return !FallbackPolicy.isEnabled();
        }
    }

    public static boolean hasStoragePermission(Context context) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, null, context)) != null) {
            return invokeL.booleanValue;
        }
        if (context == null) {
            return false;
        }
        boolean granted = false;
        try {
            // Either string suffices. WRITE is tried first, and when it returns true, READ is
            // never passed to a_2.a.
            if (com.baidu.browser.sailor.permission.a_2.a(context, "android.permission.WRITE_EXTERNAL_STORAGE") || com.baidu.browser.sailor.permission.a_2.a(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                return true;
            }
            return granted;
        } catch (Throwable e) {
            // Catching Throwable covers Errors as well as exceptions from a_2.a. The answer then
            // rests only on FallbackPolicy.
            Log.e(TAG, e.toString());
            return !FallbackPolicy.isEnabled();
        }
    }
}
