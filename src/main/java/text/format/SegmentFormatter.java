/*
 * Builds a route label from a FeedHost's from and to parts, unless an installed Interceptable
 * supplies the result first.
 */
package text.format;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import feed.FeedHost;

public class SegmentFormatter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static String format(FeedHost host) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // A non-null $ic whose invokeL returns a result ends the method early with that result's
        // objValue.
        if (interceptable != null && (invokeL = interceptable.invokeL(65536, null, host)) != null) {
            return (String) invokeL.objValue;
        }
        StringBuilder builder = new StringBuilder();
        // A side is added only when its main part is non-empty, with its detail appended directly.
        // For example, from "A", fromDetail "1", to "B" and toDetail "2" give "A1->B2", and an
        // empty from gives "->B2".
        if (!TextUtils.isEmpty(host.from)) {
            builder.append(host.from);
            builder.append(host.fromDetail);
        }
        if (!TextUtils.isEmpty(host.to)) {
            builder.append("->");
            builder.append(host.to);
            builder.append(host.toDetail);
        }
        return builder.toString();
    }
}
