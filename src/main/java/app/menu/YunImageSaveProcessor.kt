/*
 * Saves the image named by the menu parameter's value through the IYunFun service obtained from
 * ServiceLocator, passing a fixed third argument of 5 to doImageSaveJob. It returns false for
 * blank input or when the locator returns null, and true once the job is called. The static
 * interceptor ic may replace construction and process.
 */
package app.menu

import android.content.Context
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import com.baidu.yun.service.IYunFun
import menu.MenuFuncParam
import menu.MenuProcessor
import ui.ServiceLocator

class YunImageSaveProcessor : MenuProcessor {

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
        // The cast is to a nullable type, so a null from the locator falls through to return
        // false.
        var iYunFun = ServiceLocator.getService(IYunFun.SERVICE_REFERENCE) as IYunFun?
        if (iYunFun != null) {
            // The result of doImageSaveJob is not used; true is returned as soon as the call is
            // made.
            iYunFun.doImageSaveJob(context, value, 5)
            return true
        }
        return false
    }
}
