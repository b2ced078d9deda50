/*
 * Holds the image-search context. Static initialization stores a new ImageSearchContextImpl in
 * mContext unless the interceptor takes over class initialization. getContext returns the
 * interceptor's result when it gives one, or else the instance from
 * ImageSearchContextHolderInstance.
 */
package app.imagesearch;

import com.baidu.searchbox.imagesearch.ioc.IImageSearchContext;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import searchcontext.ImageSearchContextHolderInstance;

public class ImageSearchContextHolder {
    public static IImageSearchContext mContext;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // The labeled block lets the intercepted path leave with break init and skip creating the
        // default context.
        init: {
            if (interceptable != null) {
                InterceptResult invokeClinit = interceptable.invokeClinit(-2004914684, "Lxq/a;");
                if (invokeClinit != null) {
                    Interceptable interceptor = invokeClinit.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // A patch took over class initialization
                    if ((invokeClinit.flags & 1) != 0) {
                        interceptable.invokePostClinit(-2004914684, "Lxq/a;");
                        break init;
                    }
                }
            }
            // Reached when there is no class-init interceptor, it returns no result, or flag bit 1
            // is clear. When bit 1 is set, mContext stays null.
            mContext = new ImageSearchContextImpl();
        }
    }

    public static IImageSearchContext getContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65537, null);
            if (invokeV != null) {
                return (IImageSearchContext) invokeV.objValue;
            }
        }
        // The value comes from ImageSearchContextHolderInstance, not from the mContext field set
        // during static initialization.
        return ImageSearchContextHolderInstance.getInstance();
    }
}
