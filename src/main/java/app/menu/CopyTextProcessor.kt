/*
 * Sends the menu parameter's value to AbstractStore.create(context).copyText. It returns false for
 * a null or blank value and true otherwise. As in the other processors, the constructor and
 * process first defer to the static interceptor ic when one is set.
 */
package app.menu

import android.content.Context
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import app.device2.AbstractStore
import menu.MenuFuncParam
import menu.MenuProcessor

class CopyTextProcessor : MenuProcessor {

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

    /**
     * Returns true once a non-blank value has been handed to the store. A blank or null value
     * returns false before any store is created.
     */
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
        // A new store is created on every call, from the context that was passed in.
        var store = AbstractStore.create(context)
        store.copyText(value)
        return true
    }
}
