/*
 * ServiceFactory implementation whose createService builds a fresh DefaultService on each call
 * with no caching, so callers never share an instance through this factory. When the static $ic
 * interceptor is set and returns a non-null result, createService returns that instead.
 */
package factory;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import service.Service;
import serviceimpl.DefaultService;
import ui.ServiceFactory;

/**
 * Default implementation of ServiceFactory
 *
 */
public final class DefaultPageFactory extends ServiceFactory {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public DefaultPageFactory() {
        // super() runs before the interceptor check, as Java requires, so the ServiceFactory part
        // is initialized even when the interceptor runs its own init body.
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    @Override
    public Service createService() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (Service) result.objValue;
            }
        }
        return new DefaultService();
    }
}
