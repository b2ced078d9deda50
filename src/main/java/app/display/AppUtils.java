/*
 * Static helpers for closing cursors and streams without throwing, building timestamped and
 * "barcode_"-prefixed names, creating named threads, toggling the soft keyboard and showing
 * toasts. Every public method first offers its arguments to the static interceptor $ic. When $ic
 * is set and returns a non-null result, that result replaces the local body, and for void methods
 * the body is skipped. newNamedThread builds its thread name with toBarcodeName.
 * buildTimestampedName shares one lazily created formatter guarded by the class lock.
 */
package app.display;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AppUtils {
    /**
     * Created on first use inside buildTimestampedName and only touched under the AppUtils.class
     * lock, because SimpleDateFormat keeps mutable state between format calls.
     */
    public static SimpleDateFormat timestampFormat;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Static setup only wires the interceptor: when the storage returns a result with an
        // interceptor, that interceptor becomes $ic, and flag bit 1 triggers the
        // post-initialisation callback. With no storage, $ic stays null and every method runs its
        // own body.
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(-2004675860, "Lxy/q;");
            if (invokeClinit != null) {
                Interceptable interceptable = invokeClinit.interceptor;
                if (interceptable != null) {
                    $ic = interceptable;
                }
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(-2004675860, "Lxy/q;");
                }
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result means the call was handled, so the close is skipped. A
        // null or already closed cursor is left alone, and any exception from close is printed
        // instead of thrown.
        if (interceptable == null || interceptable.invokeL(65537, null, cursor) == null) {
            try {
                if (cursor != null) {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        Interceptable interceptable = $ic;
        // Same pattern as closeCursor but for any Closeable. Exceptions from close are printed,
        // not rethrown, so callers can use this in finally blocks.
        if (interceptable == null || interceptable.invokeL(65538, null, closeable) == null) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String buildTimestampedName(String ref) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65539, null, ref)) != null) {
            return (String) invokeL.objValue;
        }
        // The lock covers both the lazy creation and the format call. The result is the current
        // time down to milliseconds, then a dot, then ref, so ref "jpg" ends in ".jpg". A null ref
        // ends in ".null" through %s.
        synchronized (AppUtils.class) {
            if (timestampFormat == null) {
                timestampFormat = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss-SSS");
            }
            return String.format("%s.%s", timestampFormat.format(new Date()), ref);
        }
    }

    public static String toBarcodeName(String ref) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Adds the prefix only when ref is non-empty and lacks it, so repeated calls are harmless:
        // "scan" becomes "barcode_scan", "barcode_scan" stays as it is, and null or "" come back
        // unchanged.
        return (interceptable == null || (invokeL = interceptable.invokeL(65540, null, ref)) == null) ? !TextUtils.isEmpty(ref) && !ref.startsWith("barcode_") ? "barcode_" + ref : ref : (String) invokeL.objValue;
    }

    public static boolean hideKeyboard(Context ctx, View view) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65541, null, ctx, view)) != null) {
            return invokeLL.booleanValue;
        }
        // A missing context or view returns false without touching the input method service.
        // Otherwise the result is whatever hideSoftInputFromWindow reports, called with flags 0.
        if (ctx == null || view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService("input_method");
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    public static Thread newNamedThread(Runnable runnable, String name) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65542, null, runnable, name)) != null) {
            return (Thread) invokeLL.objValue;
        }
        // A null or empty name throws RuntimeException. Any other name goes through toBarcodeName,
        // so "decode" names the thread "barcode_decode". The thread is returned unstarted.
        if (!TextUtils.isEmpty(name)) {
            return new Thread(runnable, toBarcodeName(name));
        }
        throw new RuntimeException("thread name should not be empty");
    }

    public static boolean showKeyboard(Context ctx, View view) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65543, null, ctx, view)) != null) {
            return invokeLL.booleanValue;
        }
        // Mirrors hideKeyboard: returns false when ctx, view or the service is missing, else the
        // result of showSoftInput with no flags.
        if (ctx == null || view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService("input_method");
        if (imm != null) {
            return imm.showSoftInput(view, 0);
        }
        return false;
    }

    public static void showToast(Context ctx, String msg, int duration) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(65544, null, ctx, msg, duration) == null) {
            // The toast is built on the activity that ActivityUtils2.getActivity resolves from
            // ctx, and duration goes straight to Toast.makeText.
            Toast.makeText(ActivityUtils2.getActivity(ctx), msg, duration).show();
        }
    }
}
