/*
 * Supplies the night-mode ResourceProvider interface with the Resources held by the SkinManager
 * singleton. The constructor and getResources first hand control to the static $ic interceptor
 * when one is set. When the interceptor answers, its result replaces their own body.
 */
package app.skin;

import android.content.res.Resources;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import nightmode.ResourceProvider;

public class ResourcesProvider implements ResourceProvider {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ResourcesProvider() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int extraFlags = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    @Override // nightmode.ResourceProvider
    public Resources getResources() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A null interceptor or a null InterceptResult falls through to SkinManager.getResources,
        // which can block while an init-time skin load is pending.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? SkinManager.getInstance().getResources() : (Resources) invokeV.objValue;
    }
}
