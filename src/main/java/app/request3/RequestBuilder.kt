/*
 * Collects a version string and key/value parameters, then build copies them into a new
 * MenuFuncParam. Each method first asks the shared companion interceptor, and a non-null answer
 * replaces the method's own work.
 */
package app.request3

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import menu.MenuFuncParam

class RequestBuilder {

    companion object {
        // Titan 热修复拦截器，非空且返回结果时由补丁替换方法实现
        var interceptor: Interceptable? = null
    }

    @Transient
    var fieldHolder: FieldHolder? = null

    var version: String? = null

    var params: MutableMap<String, String>? = null

    /**
     * When an interceptor is set, it is consulted during construction. Only if the returned
     * context has its lowest flag bit set is this instance attached and the init body handed to
     * it.
     */
    init {
        val r = interceptor
        if (r != null) {
            val initContext = TitanRuntime.newInitContext()
            r.invokeUnInit(65536, initContext)
            val flag = initContext.flag
            if ((flag and 1) != 0) {
                initContext.thisArg = this
                r.invokeInitBody(65536, initContext)
            }
        }
    }

    fun putParam(key: String, value: String) {
        val r = interceptor
        if (r != null && r.invokeLL(1048576, this, key, value) != null) {
            return
        }
        // The map is created on the first put, so params stays null until then. A repeated key
        // overwrites the earlier value.
        if (params == null) {
            params = mutableMapOf()
        }
        params?.put(key, value)
    }

    fun build(): MenuFuncParam {
        val r = interceptor
        if (r != null) {
            val intercept = r.invokeV(1048577, this)
            if (intercept != null) {
                return intercept.objValue as MenuFuncParam
            }
        }
        // The built object receives the same map reference, not a copy.
        return MenuFuncParam().apply {
            version = this@RequestBuilder.version
            params = this@RequestBuilder.params
        }
    }
}
