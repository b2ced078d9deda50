/*
 * Gives a static route to a Launcher, the object with the six open operations. Class setup creates
 * the singleton unless a Titan hotfix hook reports that it has done the setup, and the constructor
 * can likewise be handed to the hook. getDefault lets the hook answer first and otherwise returns
 * whatever InstanceHolder.getInstance gives.
 */
package app.share;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.jvm.JvmStatic;

import app.holder.InstanceHolder;

public final class DefaultProvider {
    public static DefaultProvider INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan hotfix hook may take over class initialization
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        l1: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-971476036, "Lbe/a$b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // With bit 1 set the hook owns class setup, and the break leaves INSTANCE
                    // unassigned here.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-971476036, "Lbe/a$b;");
                        break l1;
                    }
                }
            }
            INSTANCE = new DefaultProvider();
        }
    }

    /**
     * Flag bit 1 from the hook routes the constructor body to invokeInitBody with this as thisArg;
     * without a hook the body is empty.
     */
    public DefaultProvider() {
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

    @JvmStatic
    public static final Launcher getDefault() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The hook id is passed with a null receiver because the method is static; a non-null
        // result is cast to Launcher and returned at once.
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return (Launcher) invokeV.objValue;
        }
        // Nothing is cached in this class; every call goes back to InstanceHolder.
        return InstanceHolder.getInstance();
    }
}
