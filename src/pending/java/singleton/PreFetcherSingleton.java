/*
 * Holds one shared instance, created in the static block, and hands out a Config through
 * getManager. This class never assigns the static manager field, so getManager returns it when
 * other code has set it and otherwise builds a default Config.
 */
package singleton;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PreFetcherSingleton {
    public static Config manager;
    public static PreFetcherSingleton INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // A hot-fix patch may take over the static initialization
        clinit:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2007506439, "Luw/c;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // With flag bit 1 set, the interceptor's post-init step runs and INSTANCE is
                    // not assigned here.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-2007506439, "Luw/c;");
                        break clinit;
                    }
                }
            }
            INSTANCE = new PreFetcherSingleton();
        }
    }

    /**
     * Does no work of its own; it only lets the interceptor run a replacement body.
     */
    public PreFetcherSingleton() {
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

    public final Config getManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (Config) result.objValue;
            }
        }
        // The default is built again on each call and not stored, so two calls made while manager
        // is null return two separate Config objects.
        Config config = manager;
        return config == null
                ? new Config.Builder(null, null, null, null, null, null, null, null, 255, null).build()
                : config;
    }
}
