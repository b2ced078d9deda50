/*
 * Stateless type with an empty constructor and only the interceptor fields.
 */
package simcard;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ServiceMarker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ServiceMarker() {
    }
}
