/*
 * Publishes attribute resource ids as public static ints and wires the class into the Titan
 * runtime. The field initializers run first; then the static block may adopt a class interceptor
 * into $ic. The constructor later consults that interceptor, so a patch registered at class load
 * can also take over construction.
 */
package app.resources;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AttrIds {
    public static Interceptable $ic;
    /**
     * Mutable statics, not compile-time constants, so javac does not inline them into callers, and
     * readers see any later reassignment.
     */
    public static int alpha = 2130771969;
    public static int font = 2130771969;
    public static int fontProviderAuthority = 2130771969;
    public static int fontProviderCerts = 2130771969;
    public static int fontProviderFetchStrategy = 2130771969;
    public static int fontProviderFetchTimeout = 2130771969;
    public static int fontProviderPackage = 2130771969;
    public static int fontProviderQuery = 2130771969;
    public static int fontStyle = 2130771969;
    public static int fontVariationSettings = 2130771969;
    public static int fontWeight = 2130771969;
    public static int ttcIndex = 2130771969;
    public transient FieldHolder $fh;

    static {
        // Java runs static initializers in textual order, so every id above is assigned before
        // this block, and nothing here can skip them.
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        // Picks up the hotfix interceptor registered for this class, if any.
        if (classClinitInterceptable != null) {
            InterceptResult invokeClinit = classClinitInterceptable.invokeClinit(153934220, "Ldk0/a$d;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Bit 1 of the returned flags triggers the post-init callback, which uses the same
                // numeric key and descriptor string as invokeClinit.
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(153934220, "Ldk0/a$d;");
                }
            }
        }
    }

    public AttrIds() {
        Interceptable interceptable = $ic;
        // An installed hotfix patch may take over the constructor body.
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            // When bit 1 is clear, the constructor returns normally with nothing else to do.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }
}
