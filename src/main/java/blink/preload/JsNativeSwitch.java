/*
 * Reports whether the JsNative feature is on by reading a boolean from ConfigCenter, unless an
 * installed interceptor supplies the answer first.
 */
package blink.preload;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import configcenter.ConfigCenter;

public class JsNativeSwitch {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * JsNative master switch, enabled by default.
     */
    public static boolean isJsNativeEnabled() {
        // When $ic is set and returns a non-null result, that boolean replaces the config lookup;
        // a null result falls through to ConfigCenter.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return ConfigCenter.getInstance().getBoolean("jsnative_enable_android", true);
    }
}
