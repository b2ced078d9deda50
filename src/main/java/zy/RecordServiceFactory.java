/*
 * Factory for RecordService built on the ServiceFactory base class; createInitPlaceholder builds
 * the concrete RecordServiceImpl.
 */
package zy;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import ui.ServiceFactory;

public final class RecordServiceFactory extends ServiceFactory<RecordService> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public RecordServiceFactory() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag means the interceptor runs the constructor body itself, and the
            // constructor returns at once.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // ui.ServiceFactory
    public RecordService createInitPlaceholder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result replaces the object built below; otherwise each call
            // returns a new RecordServiceImpl, with no caching here.
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (RecordService) result.objValue;
            }
        }
        return new RecordServiceImpl();
    }
}
