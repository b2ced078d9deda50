/*
 * Holds two public, mutable int fields that its only constructor sets. When the Titan interceptor
 * $ic is present, both arguments are boxed into initArgs so the interceptor receives them.
 */
package pair;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class IntPair {

    public IntPair(int first, int second) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            newInitContext.initArgs = args;
            args[0] = Integer.valueOf(first);
            args[1] = Integer.valueOf(second);
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // With bit 1 set, the interceptor runs the constructor body. first and second are then
            // not assigned here and stay 0 unless it sets them.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.first = first;
        this.second = second;
    }

    public int first;
    public transient FieldHolder $fh;
    public int second;
    public static Interceptable $ic;
}
