/*
 * Implements IImageSearchContext with fixed defaults: no shortcut is created, no scanner activity
 * class is given, and every scheme and shortcut query answers false. Each method first offers the
 * call to the static interceptor and returns its result when that result is not null, so behavior
 * changes only through that interceptor.
 */
package app.imagesearch;

import android.content.Context;

import com.baidu.searchbox.imagesearch.ioc.IImageSearchContext;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import scheme.SearchSchemeHandler;

public class ImageSearchContextImpl implements IImageSearchContext {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ImageSearchContextImpl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    @Override
    public void createScannerShortcut(Context context) {
        // Does nothing unless a hotfix patch intercepts the call
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, context) == null) {
            return;
        }
    }

    @Override
    public Class getCodeScannerActivityClass() {
        // Returns null unless the interceptor supplies a result, so callers must cope with no
        // activity class being available.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return (Class) invokeV.objValue;
            }
        }
        return null;
    }

    @Override
    public boolean handleSpecialScheme(Context context, String scheme) {
        // The interceptor's booleanValue is passed through unchanged; otherwise the answer is
        // false, meaning the scheme was not handled here.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048578, this, context, scheme);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean handleSpecialScheme(Context context, String scheme, SearchSchemeHandler searchSchemeHandler) {
        // Routed to the interceptor separately from the two-argument overload, with the handler
        // passed as a third argument. Without a result it also answers false.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(1048579, this, context, scheme, searchSchemeHandler);
            if (invokeLLL != null) {
                return invokeLLL.booleanValue;
            }
        }
        return false;
    }

    @Override
    public boolean isCreateScannerShortcut() {
        // Defaults to false, which matches createScannerShortcut doing nothing when no interceptor
        // takes the call.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048580, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return false;
    }
}
