/*
 * Pairs an IdSupplier with a long timestamp, both public and mutable. A new holder starts with
 * timestamp -1 and no supplier, unless the Titan interceptor runs the constructor body instead.
 */
package oaid;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class IdHolder {
    public transient FieldHolder $fh;
    public long timestamp;
    public IdSupplier supplier;
    public static Interceptable $ic;

    public IdHolder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // When bit 1 is set, the interceptor's invokeInitBody takes the place of the default
            // field values below.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.timestamp = -1L;
        this.supplier = null;
    }
}
