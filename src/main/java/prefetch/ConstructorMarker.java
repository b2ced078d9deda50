/*
 * Empty marker type whose only shown use is selecting PreFetcher's extra constructor.
 */
package prefetch;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ConstructorMarker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
}
