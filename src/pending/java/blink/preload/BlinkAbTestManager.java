/*
 * Decides whether a swan process should use the system WebView by combining a process-name check
 * with the shared PreloadSwitch built during class initialization. isSwanAppUseSysWebView calls
 * isSwanProcess and reads preloadSwitch.isSysBlink2 only when that check is true.
 * BlinkDefaults.sysBlinkDefault does nothing here except switch logging on. Each method first
 * offers the call to an installed interceptor.
 */
package blink.preload;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import process.ProcessUtils;

/**
 * 此类主要判断Blink 相关设置
 */
public class BlinkAbTestManager {

    public static PreloadSwitch preloadSwitch;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // A non-null interceptor from the result is installed as $ic in either case. When the
        // result has bit 1 set, post-init runs and break l1 skips the default construction, so
        // this block does not assign preloadSwitch.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        l1: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1404148882, "Liu/a$c;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1404148882, "Liu/a$c;");
                        break l1;
                    }
                }
            }
            preloadSwitch = new PreloadSwitch();
        }
    }

    /**
     * 判断当前进程是否是swan进程
     */
    public static boolean isSwanProcess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String processTag = ProcessUtils.getProcessName();
        if (TextUtils.isEmpty(processTag)) {
            return false;
        } else {
            // Matches any process name containing :swan, such as app:swan0; a null or empty name
            // gives false.
            return processTag.contains(":swan");
        }
    }

    public static boolean isSwanAppUseSysWebView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean debug = BlinkDefaults.sysBlinkDefault;
        if (debug) {
            Log.d("BlinkAbTestManager", "isSwanAppUseSysWebView start.");
        }
        if (BlinkAbTestManager.isSwanProcess()) {
            if (debug) {
                Log.d("BlinkAbTestManager", "isSwanAppUseSysWebView end. preloadSwitch: "
                        + preloadSwitch);
            }
            // With the default PreloadSwitch code of 10 this returns false, and non-swan processes
            // always get false.
            return preloadSwitch.isSysBlink2();
        }
        return false;
    }
}
