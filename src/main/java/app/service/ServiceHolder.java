/*
 * Eager singleton whose getService returns a SearchHandler, taken by default from
 * DefaultServiceProvider.getHandler(). The static initializer first consults the class-init
 * interceptor storage, which may install $ic and, with bit 1 of its flags set, skip creating
 * INSTANCE. Every method lets $ic answer first, and a non-null result replaces the default.
 */
package app.service;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import search.DefaultServiceProvider;

public final class ServiceHolder {
    /**
     * Left null when a class-init patch skips the default path below.
     */
    public static ServiceHolder INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ServiceHolder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    static {
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (classClinitInterceptable != null) {
                InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(-1745057790, "Lfd/a$a;");
                if (invokeClinit != null) {
                    Interceptable interceptable = invokeClinit.interceptor;
                    if (interceptable != null) {
                        // Set before INSTANCE is built, so the constructor already sees the
                        // interceptor.
                        $ic = interceptable;
                    }
                    // A patch has taken over class initialisation; skip the default one.
                    if ((invokeClinit.flags & 1) != 0) {
                        classClinitInterceptable.invokePostClinit(-1745057790, "Lfd/a$a;");
                        break clinit;
                    }
                }
            }
            INSTANCE = new ServiceHolder();
        }
    }

    public final SearchHandler getService() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                // The interceptor's object is cast to SearchHandler, so any other type throws
                // ClassCastException here.
                return (SearchHandler) invokeV.objValue;
            }
        }
        // Nothing is cached in this class; each call goes to the provider.
        return DefaultServiceProvider.getHandler();
    }
}
