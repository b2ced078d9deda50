/*
 * Empty class carrying only the interceptor hook and field holder.
 */
package app.reserved;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ReservedE {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
}
