/*
 * Has no behaviour of its own. The constructor only offers initialization to the static
 * interceptor ic, which may run a replacement init body with this instance bound. fh is the
 * per-instance slot for that runtime.
 */
package app.menu

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime

class SearchCompanion {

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
}
