/*
 * Creates one shared config store under a fixed store name when the class is initialized, and lets
 * an interceptor take over both class setup and construction. The static block asks the class-init
 * interceptor first: it may install $ic, and flag bit 1 in its result skips creating INSTANCE. The
 * constructor asks interceptInit; a returned context supplies the store name and, after super
 * runs, the constructor body.
 */
package app.clearcache;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import store.BaseConfigStore;

public final class ClearCache extends BaseConfigStore {
    /**
     * Stays null when the class-init result has flag bit 1 set.
     */
    public static ClearCache INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ClearCache() {
        this(interceptInit());
    }

    private ClearCache(InitContext context) {
        // The interceptor's first call argument must be a String, since it is cast before super
        // runs.
        super(context != null ? (String) context.callArgs[0] : "com.baidu.searchbox.lib.clearcache");
        if (context != null) {
            // thisArg is set before invokeInitBody so the interceptor acts on this object.
            context.thisArg = this;
            $ic.invokeInitBody(65537, context);
        }
    }

    // Returns the init context when the constructor is taken over by an interceptor, otherwise null.
    private static InitContext interceptInit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                return context;
            }
        }
        return null;
    }

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2023414802, "Ldp/d;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-2023414802, "Ldp/d;");
                        break clinit;
                    }
                }
            }
            INSTANCE = new ClearCache();
        }
    }
}
