/*
 * Registers four listeners into a listener registry for the host, unless the interceptor handles
 * the call. Without an interceptor, or when it returns null, the listeners are added under fixed
 * keys; a non-null answer skips registration entirely.
 */
package app.services2;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import intercept.ListenerRegistry;
import rn.HostRegistry;

public final class ServiceRegistrar implements HostRegistry {
    // Hotfix interceptor installed by Titan at runtime
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ServiceRegistrar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void registerServices(ListenerRegistry registry) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, registry) == null) {
            // A null registry is skipped rather than failing, so nothing is registered.
            if (registry != null) {
                // Fresh listener objects are built on every call, in the order config, ubc, aps,
                // command; what a repeated key does is decided by the registry.
                registry.addListener("config", new e40.ConfigListener());
                registry.addListener("ubc", new j20.UbcListener());
                registry.addListener("aps", new ox.ApsListener());
                registry.addListener("command", new ln.CommandListener());
            }
            return;
        }
    }
}
