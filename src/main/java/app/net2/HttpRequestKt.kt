/*
 * Sends HTTP requests through HttpManager, wrapping each attempt with a delayed notice, error
 * reporting and optional retries. get and post fill in defaults and hand off to executeTimed.
 * executeTimed starts the onDone timer and then calls executeRequest, which picks a builder,
 * applies the URL, cookies, timeouts, headers and params, and starts the async call. Failures go
 * to reportError and then either schedule another executeTimed with currentRetry + 1 or reach the
 * caller's error callback. Two CancelFlag objects per attempt let the timer, success and failure
 * paths coordinate.
 */
package app.net2

import com.baidu.searchbox.http.AbstractHttpManager
import com.baidu.searchbox.http.HttpManager
import com.baidu.searchbox.http.request.HttpRequestBuilder
import com.baidu.searchbox.http.request.PostFormRequest.PostFormRequestBuilder
import com.baidu.searchbox.http.request.PostMultiPartFormRequest.PostMultiPartFormRequestBuilder
import com.baidu.searchbox.http.request.PostStringRequest.PostStringRequestBuilder
import com.baidu.searchbox.http.response.ResponseException
import com.baidu.wanhua.network.HttpPostBodyType
import app.async2.postDelayedTask
import app.concurrent.CancelFlag
import app.text.StringUtils
import app.json.JsonUtils
import appcontext.AppContextHolder
import java.io.File
import okhttp3.MediaType

/**
 * Maps a throwable to a code and message: timeout gives -400, no network -100, cancel -700, and
 * any other Exception -1. Null or non-Exception throwables also give -1, and the message falls
 * back to 未知错误 when absent.
 */
internal fun toErrorPair(e: Throwable?): Pair<Int, String> {
    var errNo = -1
    val msg = e?.message ?: "未知错误"
    if (e is Exception) {
        when {
            ResponseException.isTimeoutException(e) -> {
                errNo = -400
                return errNo to (e.message ?: "未知错误")
            }
            ResponseException.isNoNetwork(e) -> {
                errNo = -100
                return errNo to (e.message ?: "未知错误")
            }
            ResponseException.isCancel(e) -> {
                errNo = -700
                return errNo to (e.message ?: "未知错误")
            }
            else -> {
                errNo = -1
                return errNo to msg
            }
        }
    }
    return errNo to msg
}

/** GET */
@Suppress("PropertyName")
fun get(
    url: String,
    params: Map<String, Any>? = null,
    timeout: Int = 10,
    cacheEnabled: Boolean = false,
    from: Int? = null,
    sub_from: Int? = null,
    success: ((String?) -> Unit)? = null,
    error: ((Int, String) -> Unit)? = null,
    complete: ((Boolean, Boolean) -> Unit)? = null,
    retryTime: Float = 1.5f,
    maxRetries: Int = 0,
): DispatchController? = executeTimed(
    method = "GET", url = url, headers = null, params = params,
    bodyType = HttpPostBodyType.TEXT, timeout = timeout, cacheEnabled = cacheEnabled,
    from = from, sub_from = sub_from,
    onSuccess = { body, _ -> success?.invoke(body as String?) },
    onError = { code, msg -> error?.invoke(code, msg) },
    onDone = complete, retryTime = retryTime,
    currentRetry = 0, maxRetries = maxRetries,
)

/** POST */
@Suppress("PropertyName")
fun post(
    url: String,
    params: Map<String, Any>? = null,
    headers: Map<String, Any?>? = null,
    bodyType: HttpPostBodyType = HttpPostBodyType.URL_PARAMS,
    timeout: Int = 10,
    cacheEnabled: Boolean = false,
    from: Int? = null,
    sub_from: Int? = null,
    success: ((String?) -> Unit)? = null,
    error: ((Int, String) -> Unit)? = null,
    complete: ((Boolean, Boolean) -> Unit)? = null,
    retryTime: Float = 1.5f,
    maxRetries: Int = 0,
): DispatchController? = executeTimed(
    method = "POST", url = url, headers = headers, params = params, files = null,
    bodyType = bodyType, timeout = timeout, cacheEnabled = cacheEnabled,
    from = from, sub_from = sub_from,
    onSuccess = { body, _ -> success?.invoke(body as String?) },
    onError = { code, msg -> error?.invoke(code, msg) },
    onDone = complete, retryTime = retryTime,
    currentRetry = 0, maxRetries = maxRetries,
)

/** 执行 HTTP 请求（内部方法） */
private fun executeRequest(
    method: String,
    url: String,
    headers: Map<String, Any?>?,
    params: Map<String, Any>?,
    files: List<UploadFile>?,
    bodyType: HttpPostBodyType,
    timeout: Int,
    cacheEnabled: Boolean,
    from: Int?,
    sub_from: Int?,
    onResponse: (Any?, Any?) -> Unit,
    onError: (Int, String) -> Unit,
): DispatchController? {
    // Fails before any request is built. onError runs synchronously with -100 and null is
    // returned, so executeTimed still counts this as a failed attempt and can retry it.
    if (!isNetworkConnected()) {
        onError.invoke(-100, "网络错误，请重试")
        return null
    }
    val manager: AbstractHttpManager = HttpManager.getDefault(AppContextHolder.getAppContext())
    // For POST, URL_PARAMS selects a form builder even when files are given. Otherwise MULTI_PART
    // or a non-empty files list selects multipart, and any other body type uses a string body. Any
    // non-POST method becomes a GET.
    val builder: HttpRequestBuilder<*>? = if (StringUtils.compareTo(method, "POST", true) == 0) {
        when {
            bodyType == HttpPostBodyType.URL_PARAMS -> manager.postFormRequest()
            bodyType == HttpPostBodyType.MULTI_PART || !files.isNullOrEmpty() -> manager.postMultiPartRequest()
            else -> manager.postStringRequest()
        }
    } else {
        manager.getRequest()
    }
    if (builder == null) {
        onError.invoke(-200, "参数错误")
        return null
    }
    builder.url(url)
    builder.cookieManager(manager.getCookieManager(true, false))
    // cacheEnabled drives both enableStat and whether the from and sub_from tags are set; a
    // missing tag defaults to 0.
    builder.enableStat(cacheEnabled)
    if (cacheEnabled) {
        builder.requestFrom(from ?: 0)
        builder.requestSubFrom(sub_from ?: 0)
    }
    // timeout is in seconds and is applied to connect, read and write separately; the default of
    // 10 gives 10000 ms for each.
    val delayMillis = timeout * 1000
    builder.connectionTimeout(delayMillis)
    builder.readTimeout(delayMillis)
    builder.writeTimeout(delayMillis)
    // Null header values are skipped; other values are sent through toString.
    headers?.forEach { (key, value) ->
        value ?: return@forEach
        builder.addHeader(key, value.toString())
    }
    // The whole params map is serialized as the JSON body, and {} is sent when params is null.
    // Both calls take effect only if the builder is a string builder.
    if (bodyType == HttpPostBodyType.JSON) {
        val postStringBuilder = builder as? PostStringRequestBuilder
        postStringBuilder?.mediaType(MediaType.parse("application/json;charset=utf-8"))
        postStringBuilder?.content(params?.let { JsonUtils.toJsonString(it) } ?: "{}")
    } else if (bodyType == HttpPostBodyType.MULTI_PART) {
        val multiBuilder = builder as? PostMultiPartFormRequestBuilder
        // Files missing on disk are skipped without raising an error. The part's file name comes
        // from the file path, not from formName.
        files?.forEach { item ->
            val file = File(item.path)
            if (file.exists()) {
                multiBuilder?.addFile(item.formName, file.name, item.contentType, file)
            }
        }
        params?.forEach { (key, value) -> multiBuilder?.addParam(key, value.toString()) }
    } else {
        // A form builder carries params in the body. GET and string-body requests carry them as
        // URL query parameters instead.
        params?.forEach { (key, value) ->
            if (builder is PostFormRequestBuilder) {
                builder.addParam(key, value.toString())
            } else {
                builder.addUrlParam(key, value.toString())
            }
        }
    }
    val request = builder.build()
    // The same -200 code is reported for a missing builder and for a null build result.
    if (request == null) {
        onError.invoke(-200, "参数错误")
        return null
    }
    // The returned controller covers only this single attempt.
    val cancelable = request.executeAsync(ResponseHandler(onError, onResponse))
    return DispatchController(cancelable)
}

/**
 * 执行请求：[retryTime] 秒后仍未成功时通知 [onDone]；
 * 失败时若 [currentRetry] 小于 [maxRetries] 则延迟重试，否则回调 [onError]。
 */
private fun executeTimed(
    method: String,
    url: String,
    headers: Map<String, Any?>?,
    params: Map<String, Any>?,
    files: List<UploadFile>? = null,
    bodyType: HttpPostBodyType = HttpPostBodyType.URL_PARAMS,
    timeout: Int = 10,
    cacheEnabled: Boolean = false,
    from: Int? = null,
    sub_from: Int? = null,
    onSuccess: (Any?, Any?) -> Unit,
    onError: (Int, String) -> Unit,
    onDone: ((Boolean, Boolean) -> Unit)? = null,
    retryTime: Float = 1.5f,
    currentRetry: Int = 0,
    maxRetries: Int = 0,
): DispatchController? {
    // startTime is set per attempt, so the cost sent to reportError measures only the current try.
    val startTime = System.currentTimeMillis()
    val hasCalledOnSuccessFinish = CancelFlag(false)
    val hasCalledOnDoneFinish = CancelFlag(false)
    // If no success has been recorded when retryTime elapses, the timer releases
    // hasCalledOnDoneFinish and sends onDone(true, false). Each retry re-enters executeTimed, so
    // every attempt gets its own timer.
    postDelayedTask({
        if (!hasCalledOnSuccessFinish.get()) {
            hasCalledOnDoneFinish.release()
            onDone?.invoke(true, false)
        }
    }, retryTime)

    return executeRequest(
        method, url, headers, params, files, bodyType, timeout, cacheEnabled, from, sub_from,
        { header: Any?, body: Any? ->
            if (hasCalledOnSuccessFinish.get()) return@executeRequest
            @Suppress("UNCHECKED_CAST")
            TimedResponseCallback(startTime, hasCalledOnSuccessFinish, url) { headers, text ->
                onSuccess.invoke(text, headers)
            }(header as? Map<String, List<String>> ?: emptyMap(), body as? String ?: "")
        },
        { code: Int, msg: String ->
            val cost = System.currentTimeMillis() - startTime
            reportError(url, cost, null, code, msg)
            // With maxRetries = 2 there are up to three attempts (currentRetry 0, 1 and 2), and
            // only a failure at currentRetry 2 reaches onError. The controller from a retried
            // attempt is not returned to the original caller.
            if (currentRetry < maxRetries) {
                postDelayedTask({
                    executeTimed(
                        method, url, headers, params, files, bodyType, timeout, cacheEnabled, from, sub_from,
                        onSuccess, onError, onDone, retryTime, currentRetry + 1, maxRetries,
                    )
                }, retryTime)
                return@executeRequest
            }
            // On the final failure, hasCalledOnSuccessFinish is released for the timer and the
            // success path to read. onDone(false, true) is sent only when the timer has already
            // marked hasCalledOnDoneFinish.
            hasCalledOnSuccessFinish.release()
            if (hasCalledOnDoneFinish.get()) {
                onDone?.invoke(false, true)
            }
            onError.invoke(code, msg)
        },
    )
}
