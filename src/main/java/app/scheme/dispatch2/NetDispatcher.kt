/*
 * Executes a GET or POST request described by a scheme "request" call and sends the response back
 * to a JS callback. invoke validates the entity, then handleRequest reads the JSON "params"
 * fields: url, method, data, header, pu and cache. handleRequest wraps the entity and its "func"
 * name in SchemeCallback inside a CacheResponseCallback, and sendRequest builds the request
 * through HttpManager and runs it asynchronously. handleRequest also stores the context field that
 * getHttpManager reads. Validation failures set result 202 and return false.
 */
package app.scheme.dispatch2

import android.content.Context
import android.text.TextUtils
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.searchbox.http.HttpManager
import com.baidu.searchbox.http.callback.ResponseCallback
import com.baidu.searchbox.http.request.GetRequest
import com.baidu.searchbox.http.request.PostFormRequest
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import com.baidu.searchbox.util.BaiduIdentityManager
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import app.scheme.dispatch2.EvriLixErrors.isValidAction
import app.scheme.dispatch2.EvriLixErrors.reportUnknownAction

/**
 * 该调度器处理基础的GET和POST请求
 */
class NetDispatcher : UnitedSchemeBaseDispatcher() {

    companion object

    /**
     * Set on each handleRequest call and null before the first one; getHttpManager passes it to
     * HttpManager.getDefault.
     */
    private var context: Context? = null

    private fun sendRequest(
        type: Byte,
        url: String,
        identity: Boolean,
        heads: String,
        paramsStr: String,
        callback: ResponseCallback<String>
    ) {
        // When identity is set, the URL is replaced by appendIdentity's output, which is "" if
        // appendParam returns null.
        val formatUrl = if (identity) appendIdentity(url) else url
        var headers: Map<String, String> = HashMap()
        var params: Map<String, String> = HashMap()

        // A header or parameter string that fails to parse is printed and leaves an empty map, and
        // the request is still sent. A missing "header" arrives as "", which JSONObject rejects,
        // so no headers are added.
        try {
            // 解析请求头参数
            headers = parseParams(heads)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            // 解析请求参数
            params = parseParams(paramsStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Type 1 puts the parameters in the URL query and type 2 sends them as a form body. If a
        // builder is not of the expected class, the as? cast yields null and nothing is executed.
        if (type == 1.toByte()) { // get
            val builder = getHttpManager().request
                ?.url(formatUrl)
                ?.headers(headers)
                ?.setUrlParams(params)
                ?.enableStat(true)
                ?.requestFrom(1)
                ?.requestSubFrom(200)
            (builder as? GetRequest.GetRequestBuilder)?.build()?.executeAsyncOnUIBack(callback)
        } else if (type == 2.toByte()) { // post
            val postBuilder = getHttpManager().postFormRequest()
                ?.url(formatUrl)
                ?.headers(headers)
                ?.params(params)
                ?.enableStat(true)
                ?.requestFrom(1)
                ?.requestSubFrom(200)
            (postBuilder as? PostFormRequest.PostFormRequestBuilder)?.build()?.executeAsyncOnUIBack(callback)
        }
    }

    fun getHttpManager(): HttpManager {
        return HttpManager.getDefault(context)
    }

    private fun handleRequest(
        context: Context,
        entity: UnitedSchemeEntity,
        handler: CallbackHandler?
    ): Boolean {
        this.context = context
        // "func" names the JS function that SchemeCallback reports to, and it may be null.
        val paramsStr = entity.params["params"]
        val callback = entity.getParam("func")
        if (paramsStr == null || paramsStr.isEmpty()) {
            // 参数不对，返回错误
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        try {
            val params = JSONObject(paramsStr)
            val url = params.optString("url")
            if (TextUtils.isEmpty(url)) {
                // 参数不对，返回错误
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
                return false
            }
            val type = params.optString("method")
            val data = params.optString("data")
            val shouldCache = params.optString("cache")
            val shouldRefresh = params.optString("refresh")
            val shouldIdentity = params.optString("pu")
            val header = params.optString("header")

            // The pu flag is on only for the exact string "1".
            val identity = "1" == shouldIdentity
            var typeByte: Byte = -1
            // The method is matched case-insensitively, so "GET" or "Post" are accepted. Anything
            // else, including a missing method (optString gives ""), leaves -1 and returns 202.
            if ("get".equals(type, true)) {
                typeByte = 1
            } else if ("post".equals(type, true)) {
                typeByte = 2
            }
            // 参数不对，返回错误
            if (typeByte == (-1).toByte()) {
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
                return false
            }
            val key = url + data
            // If NetWorkUtils.i() returns false, 202 is reported and no request is sent.
            if (!NetWorkUtils.i()) {
                entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
                return false
            }
            // SchemeCallback later overwrites entity.result with the JS callback outcome once the
            // response or failure arrives.
            val callbackToJS = SchemeCallback(entity, callback, handler) as ResultCallback
            sendRequest(
                typeByte, url, identity, header, data,
                CacheResponseCallback(key, shouldCache, callbackToJS)
            )
        } catch (e: JSONException) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202)
            return false
        }
        // True means the request was dispatched; its outcome arrives later through the callbacks.
        return true
    }

    /**
     * Every top-level key maps to optString of its value, so {"a":1,"b":{"c":2}} gives a="1" and
     * b="{\"c\":2}". Invalid JSON throws JSONException to the caller.
     */
    private fun parseParams(paramsStr: String): Map<String, String> {
        val jsonObject = JSONObject(paramsStr)
        val params = HashMap<String, String>()
        val keys: Iterator<*> = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next() as String
            params[key] = jsonObject.optString(key)
        }
        return params
    }

    /**
     * 添加公参
     */
    private fun appendIdentity(url: String): String {
        val appendedUrl = BaiduIdentityManager.getInstance().appendParam(url, 1)
        return appendedUrl ?: ""
    }

    override fun invoke(
        context: Context?,
        entity: UnitedSchemeEntity?,
        callbackHandler: CallbackHandler?
    ): Boolean {
        // A null context or entity is rejected before any parsing.
        if (context == null || entity == null) {
            return false
        }
        if (!isValidAction(entity)) {
            return false
        }
        // Only the "request" path is handled here; other paths go to reportUnknownAction.
        return if ("request" == entity.getPath(false)) {
            // 请求网络
            handleRequest(context, entity, callbackHandler)

        } else {
            reportUnknownAction(entity)
        }
    }

    override fun getDispatcherName(): String {
        return "net"
    }

    override fun getSubDispatcher(pathPart: String?): Class<*>? {
        return null
    }
}
