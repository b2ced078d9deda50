/*
 * Exposes color resource ids as mutable static ints. At class load the field initializers set the
 * ids. Then the static block asks the Titan class interceptor storage for a per-class interceptor
 * and keeps it in $ic, where the constructor looks for it.
 */
package app.resources;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ColorResources {
    /**
     * Assigned by its initializer before the static block runs, so an interceptor found there sees
     * the id already set.
     */
    public static int androidx_core_ripple_material_light = 2130771969;
    public static int androidx_core_secondary_text_default_material_light = 2130771969;

    public static Interceptable $ic;
    public static int notification_action_color_filter = 2130771969;
    public static int notification_icon_bg_color = 2130771969;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        // Picks up the hotfix interceptor registered for this class, if any.
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(153934282, "Ldk0/a$f;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // With bit 1 set, the post-init hook runs; either way, the class keeps the ids its
                // initializers gave it.
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(153934282, "Ldk0/a$f;");
                }
            }
        }
    }

    public ColorResources() {
        Interceptable interceptable = $ic;
        // An installed hotfix patch may take over the constructor body.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            // A clear bit 1 leaves the empty default constructor in effect, even when an
            // interceptor exists.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }
}
