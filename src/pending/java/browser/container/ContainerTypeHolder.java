/*
 * Holds one shared ServiceKey, built in the static block from browser and
 * new_app_browser_container, and hands it out through getContainerType. When the class-init
 * interceptor sets bit 1 of its result flags, the block breaks out before creating INSTANCE and
 * CONTAINER_TYPE, so both stay null, as does BrowserContainerFactory.FACTORY, which copies
 * INSTANCE. The constructor and getter check the interceptor in $ic first.
 */
package browser.container;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import service.ServiceKey;

public final class ContainerTypeHolder
{
    // Not final: a clinit interceptor may skip the initialization below.
    public static ContainerTypeHolder INSTANCE;
    
    /**
     * Assigned in the static block; getContainerType returns it when no interceptor answers.
     */
    public static ServiceKey CONTAINER_TYPE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    
    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1318885804, "Lf9/b$a;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1318885804, "Lf9/b$a;");
                        break init;
                    }
                }
            }
            INSTANCE = new ContainerTypeHolder();
            // Built right after INSTANCE in the same block, so the two are skipped together.
            CONTAINER_TYPE = new ServiceKey("browser", "new_app_browser_container");
        }
    }
    
    /**
     * The interceptor runs the body, with this as receiver, only when bit 1 of the context flag is
     * set.
     */
    public ContainerTypeHolder() {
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
    
    /**
     * A non-null interceptor result replaces CONTAINER_TYPE entirely; otherwise the static value
     * is returned, null if the static setup was skipped.
     */
    public final ServiceKey getContainerType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (ServiceKey) result.objValue;
            }
        }
        return ContainerTypeHolder.CONTAINER_TYPE;
    }
}
