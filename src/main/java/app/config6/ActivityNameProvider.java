/*
 * Supplies a fixed pair of activity class names through the KeyValueSource contract: getKey gives
 * the home activity and getValue gives the splash activity. The constructor and both getters first
 * check the static $ic interceptor. When it is set and returns a non-null result, that result
 * replaces the built-in string; otherwise the hard-coded name is returned.
 */
package app.config6;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.provider.KeyValueSource;

/**
 * 提供主页与启动页的Activity类名
 *
 */
public final class ActivityNameProvider implements KeyValueSource {
    /**
     * Null unless assigned; while null, every method here runs its own body directly.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Instances hold no state of their own, so the constructor only lets the interceptor run an
     * init body. When flag bit 1 is set, this is placed in the context and construction ends after
     * invokeInitBody.
     */
    public ActivityNameProvider() {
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
    public String getKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        /* 主页Activity */
        return "com.baidu.dralatec.home.MainActivity";
    }

    @Override
    public String getValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        /* 启动页Activity */
        return "com.baidu.wanhua.splash.SplashActivity";
    }
}
