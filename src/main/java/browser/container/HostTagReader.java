/*
 * Reads a host tag out of an Android Bundle, falling back to the string unknown when none is
 * usable. One instance is created in the static block unless the class-init interceptor sets bit 1
 * of its result flags; then INSTANCE stays null, and so does HostTagProvider.READER, which copies
 * it when that interface initializes. The constructor and readHostTag both defer to an interceptor
 * in $ic first.
 */
package browser.container;

import android.os.Bundle;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class HostTagReader
{
    // Not final: a clinit interceptor may skip the initialization below.
    public static HostTagReader INSTANCE;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    
    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1318945386, "Lf9/d$a;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1318945386, "Lf9/d$a;");
                        break init;
                    }
                }
            }
            INSTANCE = new HostTagReader();
        }
    }
    
    /**
     * The interceptor runs the body, with this as receiver, only when bit 1 of the context flag is
     * set.
     */
    public HostTagReader() {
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
     * A non-null interceptor result is returned as is; otherwise a null bundle, a missing key and
     * an empty value all map to unknown, so the local path never returns null. For example,
     * new_app_browser_host_tag set to an empty string gives unknown, while feed gives feed.
     */
    public final String readHostTag(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, bundle);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (bundle == null) {
            return "unknown";
        }
        String hostTag = bundle.getString("new_app_browser_host_tag");
        if (hostTag == null || hostTag.length() == 0) {
            return "unknown";
        }
        return hostTag;
    }
}
