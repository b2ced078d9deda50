/*
 * Provides two static switches, one for search JsNative and one for Blink. Each first offers the
 * call to an installed interceptor and otherwise answers from config or a constant.
 */
package blink.preload;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import configcenter.ConfigCenter;

public class SearchJsNativeSwitch {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Search: JsNative master switch, enabled by default.
     */
    public static boolean isSearchJsNativeEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65536, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // This key differs from the general JsNative switch's key, so the two can be set apart;
        // true is passed as the default value.
        return ConfigCenter.getInstance().getBoolean("search_jsnative_enable_android", true);
    }

    /**
     * Search: Blink master switch, always enabled.
     */
    public static boolean isBlinkEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // With no interceptor result this is a constant, so only the interceptor can make it
        // false.
        return true;
    }
}
