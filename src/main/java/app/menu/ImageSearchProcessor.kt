/*
 * Starts an image search for the URL in the menu parameter, tagged with the business_source extra,
 * through the ImageSearchInterface service obtained from ServiceLocator. process returns the
 * service's own result, or false when input is missing or the locator returns null. The static
 * interceptor ic may replace construction and process.
 */
package app.menu

import android.content.Context
import com.baidu.searchbox.imagesearch.params.ImageSearchParams
import com.baidu.searchbox.imagesearch.pyramid.ImageSearchInterface
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import menu.MenuFuncParam
import menu.MenuProcessor
import ui.ServiceLocator

class ImageSearchProcessor : MenuProcessor {

    companion object {
        @JvmField
        var ic: Interceptable? = null
    }

    @Transient
    @JvmField
    var fh: FieldHolder? = null

    init {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var initContext: InitContext = TitanRuntime.newInitContext()
            iToken.invokeUnInit(65536, initContext)
            if ((initContext.flag and 1) != 0) {
                initContext.thisArg = this
                iToken.invokeInitBody(65536, initContext)
            }
        }
    }

    override fun process(context: Context, param: MenuFuncParam): Boolean {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var iInvokeLL: InterceptResult? = iToken.invokeLL(1048576, this, context, param)
            if (iInvokeLL != null) {
                return iInvokeLL.booleanValue
            }
        }
        var value = param.value
        var businessSource = param.extras?.get("business_source")
        var result = false
        // Both the image URL and the source are required. A null extras map makes the source null
        // and ends the call here.
        if (value.isNullOrBlank() || businessSource.isNullOrBlank()) {
            return result
        }
        // The cast is to a nullable type, so a null from the locator leaves result false.
        var imageSearchInterface = ServiceLocator.getService(ImageSearchInterface.SERVICE_REFERENCE) as ImageSearchInterface?
        imageSearchInterface?.let {
            // The source is passed as imgFrom and the value as imgUrl. loadImgSearchResult decides
            // the returned boolean.
            val imageSearchParams = ImageSearchParams.Builder()
                .imgFrom(businessSource)
                .imgUrl(value)
                .build()
            result = it.loadImgSearchResult(context, imageSearchParams)
        }
        return result
    }
}
