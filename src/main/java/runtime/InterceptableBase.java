/*
 * Base class that holds just a static Interceptable and a transient FieldHolder.
 */
package runtime;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class InterceptableBase {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
}
