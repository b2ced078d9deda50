/*
 * Sends HTTP requests through the searchbox HttpManager and reports each outcome through a success
 * callback and a failure callback. sendRequest first checks connectivity. It then picks a builder
 * kind from the method, the body type and the files, and applies the URL, cookies, stat flags,
 * timeouts and headers. Next it fills the body or the query from params and runs the call
 * asynchronously through a ResponseHandler that wraps both callbacks. errorToPair turns a thrown
 * error into a code and message pair, and its no-network code -100 is also the code sendRequest
 * reports itself when offline.
 */
package app.http

import com.baidu.wanhua.network.HttpPostBodyType
import com.baidu.searchbox.http.AbstractHttpManager
import com.baidu.searchbox.http.HttpManager
import com.baidu.searchbox.http.request.PostFormRequest.PostFormRequestBuilder
import com.baidu.searchbox.http.request.PostMultiPartFormRequest.PostMultiPartFormRequestBuilder
import com.baidu.searchbox.http.request.PostStringRequest.PostStringRequestBuilder
import com.baidu.searchbox.http.response.ResponseException
import java.io.File
import okhttp3.MediaType
import app.json.toJson
import app.headers.HeaderProviderRegistry
import app.net2.DispatchController
import app.net2.ResponseHandler
import app.net2.UploadFile
import app.net2.isNetworkConnected
import runtime.AppRuntime

object HttpRequests {
    // Maps timeout, no-network and cancel exceptions to their error codes; anything else is -1
    @JvmStatic
    fun errorToPair(e: Throwable?): Pair<Int, String> {
        var pair = -1 to (e?.message ?: "未知错误")
        // Only Exception subclasses go through the ResponseException checks. An Error keeps -1
        // with its message, and a null error keeps -1 with the fallback text.
        if (e is Exception) {
            pair = when {
                ResponseException.isTimeoutException(e) -> -400 to (e.message ?: "未知错误")
                ResponseException.isNoNetwork(e) -> -100 to (e.message ?: "未知错误")
                ResponseException.isCancel(e) -> -700 to (e.message ?: "未知错误")
                else -> pair
            }
        }
        return pair
    }

    @JvmStatic
    fun sendRequest(
        method: String,
        url: String,
        headers: Map<String, Any?>?,
        params: Map<String, Any?>?,
        files: List<UploadFile>?,
        bodyType: HttpPostBodyType,
        timeout: Int,
        enableStat: Boolean,
        requestFrom: Int?,
        requestSubFrom: Int?,
        succeedCallback: (headers: Map<String, List<String>>, body: String) -> Unit,
        failedCallback: (code: Int, msg: String?) -> Unit,
    ): DispatchController? {
        // This check runs before anything is built. With no connection the failure callback runs
        // at once on the caller's thread with -100, and no controller is returned.
        if (!isNetworkConnected()) {
            failedCallback.invoke(-100, "网络错误")
            return null
        }

        val manager: AbstractHttpManager = HttpManager.getDefault(AppRuntime.getAppContext())
        // The method match ignores case. URL_PARAMS gives a form builder even when files are
        // passed. MULTI_PART or any file gives a multipart builder, other POST body types give a
        // string builder, and any other method gets the manager's request builder.
        val builder = if ("POST".equals(method, true)) {
            when {
                bodyType == HttpPostBodyType.URL_PARAMS -> {
                    manager.postFormRequest()
                }

                bodyType == HttpPostBodyType.MULTI_PART || !files.isNullOrEmpty() -> {
                    manager.postMultiPartRequest()
                }

                else -> {
                    manager.postStringRequest()
                }
            }
        } else {
            manager.request
        }

        // All setup runs on the chosen builder. A null builder skips it and leads to the -200
        // failure below.
        val request = builder?.run {
            url(url)
            cookieManager(manager.getCookieManager(true, false))
            enableStat(enableStat)
            if (enableStat) {
                // The source ids are sent only when stat is on, and each defaults to 0.
                requestFrom(requestFrom ?: 0)
                requestSubFrom(requestSubFrom ?: 0)
            }
            // The same value, scaled by 1000, goes to all three timeouts, so a timeout of 15 is
            // passed as 15000.
            connectionTimeout(timeout * 1000)
            readTimeout(timeout * 1000)
            writeTimeout(timeout * 1000)
            headers?.forEach {
                // Caller headers with a null value are skipped and the rest are sent as their
                // string form. Headers from the registered provider are added after these.
                addHeader(it.key, it.value?.toString() ?: return@forEach)
            }
            HeaderProviderRegistry.getProvider()?.getHeaders()?.forEach {
                addHeader(it.key, it.value)
            }
            when {
                // A JSON body is written only into a string builder, with params serialized as its
                // content. A non-POST builder fails the safe cast, so nothing is written.
                bodyType == HttpPostBodyType.JSON && this !is PostMultiPartFormRequestBuilder -> {
                    val jsonBuilder = this as? PostStringRequestBuilder
                    jsonBuilder?.mediaType(MediaType.parse("application/json;charset=utf-8"))
                    jsonBuilder?.content(params?.toJson().toString())
                }

                // A multipart builder lands here even when the body type is JSON. Files whose path
                // does not exist are skipped, and each param becomes a text part.
                bodyType == HttpPostBodyType.MULTI_PART || this is PostMultiPartFormRequestBuilder -> {
                    val multiPartBuilder = this as? PostMultiPartFormRequestBuilder
                    files?.forEach {
                        val file = File(it.path)
                        if (file.exists()) {
                            multiPartBuilder?.addFile(it.formName, file.name, it.contentType, file)
                        }
                    }
                    params?.forEach {
                        multiPartBuilder?.addParam(it.key, it.value.toString())
                    }
                }

                else -> {
                    // A form builder puts params in the body, while any other builder, such as a
                    // non-POST request, adds them to the URL query.
                    params?.forEach {
                        when (this) {
                            is PostFormRequestBuilder -> {
                                addParam(it.key, it.value.toString())
                            }

                            else -> {
                                addUrlParam(it.key, it.value.toString())
                            }
                        }
                    }
                }
            }
            build()
        }
        if (request == null) {
            failedCallback.invoke(-200, "参数错误")
            return null
        }
        // The returned controller wraps the running call for the caller.
        val call = request.executeAsync(ResponseHandler(failedCallback, succeedCallback))
        return DispatchController(call)
    }
}
