/*
 * Supplies an ICronet implementation through one static getter; the only static state is the
 * interceptor field $ic.
 */
package com.baidu.searchbox.http.cronet;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import p7.ContainerClickListener;

public class CronetRuntime {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public CronetRuntime() {
        // Titan hot-patch hook: an installed interceptor may replace the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 of the flag is set, the interceptor runs the constructor body on this
            // instance and the constructor returns at once.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static ICronet getCronet() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // An interceptor result replaces the default; its objValue must be an ICronet or the cast
        // throws ClassCastException.
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (ICronet) invokeV.objValue;
        }
        // Default path: the shared instance from ContainerClickListener.getInstance() is returned
        // as the ICronet.
        return ContainerClickListener.getInstance();
    }
}
