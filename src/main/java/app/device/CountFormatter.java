/*
 * Turns a count into a short label: the exact number below 10000, otherwise the count truncated to
 * whole 万 (10,000) or 亿 (100,000,000) units followed by a plus sign.
 */
package app.device;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class CountFormatter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static final String formatCount(long count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeJ(65536, null, count);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Integer division drops the remainder, so 123456 gives "12万+" and 250000000 gives "2亿+".
        // Negative counts fall through to the plain number.
        if (count >= 100000000) {
            return (count / 100000000) + "亿+";
        } else if (count >= 10000) {
            return (count / 10000) + "万+";
        } else {
            return String.valueOf(count);
        }
    }
}
