/*
 * Orders TimedKey objects by timestamp alone, with a null key placed before any non-null key. The
 * raw compare casts both arguments and hands them to compareKeys, which an installed interceptor
 * may answer instead.
 */
package app.animview;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Comparator;

public class TimestampComparator implements Comparator {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public TimestampComparator() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public int compare(Object first, Object second) {
        // A raw Comparator, so an argument that is not a TimedKey makes the cast throw
        // ClassCastException.
        return this.compareKeys((TimedKey) first, (TimedKey) second);
    }

    public int compareKeys(TimedKey key1, TimedKey key2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048576, this, key1, key2);
            if (result != null) {
                return result.intValue;
            }
        }
        // The same reference, including two nulls, compares as 0; after that a single null sorts
        // first.
        if (key1 == key2) {
            return 0;
        } else if (key1 == null) {
            return -1;
        } else if (key2 == null) {
            return 1;
        } else {
            // The timestamps are compared as longs. For example 1500 and 1000 give a positive
            // result, placing key1 after key2.
            return Long.compare(key1.timestamp, key2.timestamp);
        }
    }
}
