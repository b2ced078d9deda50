/*
 * Runs a web search for the menu parameter's value. It builds a browser search scheme with the
 * value as the encoded query, appends any non-blank extras as further parameters, and routes the
 * resulting URI through SchemeRouter.invokeSchemeForInner. appendNonBlankParams filters the extras
 * map and leaves the joining to TextUtils2.appendParams. The static interceptor ic may take over
 * construction or either method.
 */
package app.menu

import android.content.Context
import android.net.Uri
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.InitContext
import com.baidu.titan.sdk.runtime.InterceptResult
import com.baidu.titan.sdk.runtime.Interceptable
import com.baidu.titan.sdk.runtime.TitanRuntime
import menu.MenuFuncParam
import menu.MenuProcessor
import web.url.TextUtils2
import java.util.LinkedHashMap

class WebSearchProcessor : MenuProcessor {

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
        // A blank value returns true with nothing launched, the same result as a search that ran.
        if (value.isNullOrBlank()) {
            return true
        }
        var sb = StringBuilder("baiduboxapp://browser/search?")
        // Uri.encode escapes the query so it stays a single parameter; for example, a space
        // becomes %20.
        sb.append("query=").append(Uri.encode(value))
        var extras = param.extras
        var uri = Uri.parse(if (extras != null) appendNonBlankParams(sb.toString(), extras) else sb.toString())
        SchemeRouter.invokeSchemeForInner(context, uri)
        return true
    }

    /**
     * Copies only entries whose key and value are both non-blank, then appends them to url; if
     * none remain, url comes back unchanged. Example: for extras from=menu and tag=" ", only the
     * from entry is passed to appendParams.
     */
    fun appendNonBlankParams(url: String, params: Map<String, String>): String {
        var iToken: Interceptable? = ic
        if (iToken != null) {
            var iInvokeLL: InterceptResult? = iToken.invokeLL(1048577, this, url, params)
            if (iInvokeLL != null) {
                return iInvokeLL.objValue as String
            }
        }
        var result = url
        // LinkedHashMap keeps the extras' iteration order in the appended query.
        var nonBlankParams = LinkedHashMap<String, String>()
        for ((key, value) in params) {
            if (key.isNullOrBlank() || value.isNullOrBlank()) continue
            nonBlankParams.put(key, value)
        }
        if (!nonBlankParams.isEmpty()) {
            result = TextUtils2.appendParams(result, nonBlankParams)
        }
        return result
    }
}
