/*
 * Static hub that holds the application context, a debug flag and the current RecordListener.
 * Callers store a listener with setListener, and readers fetch it with getListener. On the
 * non-intercepted path getListener never returns null, because it substitutes a
 * DefaultRecordListener. Each accessor first lets an installed interceptor supply the result.
 */
package zy;

import android.content.Context;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import appcontext.AppContextHolder;

public class RecordManager {
    public static Context appContext;
    public static boolean debug;
    public static RecordListener listener;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // The hotfix runtime may take over the class initializer.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-2002829128, "");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // With bit 1 set, context and debug are left at null and false, so getAppContext
                // then returns null unless intercepted.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-2002829128, "");
                } else {
                    debug = AppConfig.isDebug();
                    appContext = AppContextHolder.getAppContext();
                }
            } else {
                debug = AppConfig.isDebug();
                appContext = AppContextHolder.getAppContext();
            }
        } else {
            debug = AppConfig.isDebug();
            appContext = AppContextHolder.getAppContext();
        }
    }

    public static void setListener(RecordListener listener) {
        Interceptable interceptable = $ic;
        // Passing null clears the stored listener, so the next getListener call creates a fresh
        // DefaultRecordListener.
        if (interceptable == null || interceptable.invokeL(65539, null, listener) == null) {
            RecordManager.listener = listener;
        }
    }

    public static Context getAppContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (Context) result.objValue;
            }
        }
        return appContext;
    }

    public static RecordListener getListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (RecordListener) result.objValue;
            }
        }
        // Lazy fallback: the default listener is created once and kept, so later calls return the
        // same object until setListener replaces it.
        if (listener == null) {
            listener = new DefaultRecordListener();
        }
        return listener;
    }
}
