/*
 * Preferences store opened under the name "bdmsa_sp" and shared as one instance through
 * InstanceHolder. The listeners in this package keep their config and versions in it. getInstance
 * returns the holder's instance unless the interceptor supplies one.
 */
package oaid;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import prefs.PrefsHelper;

public class SdkPrefs extends PrefsHelper {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SdkPrefs(ArgMarker argMarker) {
        // Delegates to the no-argument constructor so both constructors use the same store name
        // and the same interceptor hook.
        this();
    }

    public static SdkPrefs getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (SdkPrefs) result.objValue;
            }
        }
        // Reading this field triggers InstanceHolder's initialization on first use, so the
        // instance is built only when it is first needed.
        return InstanceHolder.INSTANCE;
    }

    public SdkPrefs() {
        super("bdmsa_sp");
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }
}
