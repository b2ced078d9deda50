/*
 * Opens a single image in the picture browser service. The menu value becomes the only URI in the
 * list, shown at index 0 with source menu_main. Null or blank input returns false; otherwise the
 * method returns true after service.open, without checking its outcome. The static interceptor ic
 * may replace construction and process.
 */
package app.menu

import android.content.Context
import com.baidu.searchbox.picture.PictureBrowserManager
import com.baidu.searchbox.picture.params.LaunchParams
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import menu.MenuFuncParam
import menu.MenuProcessor
import ui.ServiceLocator

class PictureBrowserProcessor : MenuProcessor {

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
        if (value.isNullOrBlank()) {
            return false
        }
        var name: MutableList<String> = ArrayList()
        name.add(value)
        // The cast is to a non-null type, so a null from the locator throws instead of returning
        // false.
        var service = ServiceLocator.getService(PictureBrowserManager.SERVICE_REFERENCE) as PictureBrowserManager
        // Index 0 selects the only entry in the list built above.
        var launchParams = LaunchParams.Builder()
            .setUris(name)
            .setIndex(0)
            .setSource("menu_main")
            .build()
        service.open(context, launchParams)
        return true
    }
}
