/*
 * Wraps a lower-level HTTP dispatcher in GET and POST helpers that add retries and a timed
 * fallback callback. request forwards to get, and both get and post pass through to sendRequest.
 * Along the way, each of them turns the one-argument success callback into the two-argument form
 * by dropping the response headers. sendRequest starts a delayed task and the real request
 * together, and two flags shared by their lambdas decide which of them reports through callback.
 * Failures call sendRequest again with attempt increased until maxAttempts is reached, and each
 * attempt not handed to callback goes to reportError with its elapsed time.
 */
package app.http

import app.async2.postDelayedTask
import com.baidu.wanhua.network.HttpPostBodyType
import app.net2.DispatchController
import app.net2.UploadFile
import app.net2.reportError
import app.concurrent.CancelFlag
import time.Clock

/**
 * Supplies the defaults that get lacks and adds no behaviour of its own.
 */
fun request(url: String, formParams: Map<String, String>? = null, timeout: Int = 10, cacheEnabled: Boolean = false, connectTimeout: Int? = null, readTimeout: Int? = null, succeedCallback: ((String) -> Unit)? = null, failedCallback: ((Int, String?) -> Unit)? = null, callback: ((Int, String?) -> Unit)? = null, backoff: Float = 1.5f, maxAttempts: Int = 0): DispatchController? {
    return get(url, formParams, timeout, cacheEnabled, connectTimeout, readTimeout, succeedCallback, failedCallback, callback, backoff, maxAttempts)
}

fun get(
    url: String,
    formParams: Map<String, String>?,
    timeout: Int,
    cacheEnabled: Boolean,
    connectTimeout: Int?,
    readTimeout: Int?,
    succeedCallback: ((String) -> Unit)?,
    failedCallback: ((Int, String?) -> Unit)?,
    callback: ((Int, String?) -> Unit)?,
    backoff: Float,
    maxAttempts: Int
): DispatchController? {
    // GET sends no headers and always uses the TEXT body type, so formParams is the only request
    // data; attempt starts at 0 for retry counting.
    return sendRequest(
        method = "GET",
        url = url,
        headers = null,
        formParams = formParams,
        list = null,
        bodyType = HttpPostBodyType.TEXT,
        timeout = timeout,
        cacheEnabled = cacheEnabled,
        connectTimeout = connectTimeout,
        readTimeout = readTimeout,
        succeedCallback = { _, contentStr -> succeedCallback?.invoke(contentStr) },
        failedCallback = { errorCode, msg -> failedCallback?.invoke(errorCode, msg) },
        callback = callback,
        backoff = backoff,
        attempt = 0,
        maxAttempts = maxAttempts
    )
}

/**
 * Unlike get, the caller chooses headers and body type here, with URL_PARAMS as the default.
 */
fun post(url: String, formParams: Map<String, String>? = null, headers: Map<String, String>? = null, bodyType: HttpPostBodyType = HttpPostBodyType.URL_PARAMS, timeout: Int = 10, cacheEnabled: Boolean = false, connectTimeout: Int? = null, readTimeout: Int? = null, succeedCallback: ((String) -> Unit)? = null, failedCallback: ((Int, String?) -> Unit)? = null, callback: ((Int, String?) -> Unit)? = null, backoff: Float = 1.5f, maxAttempts: Int = 0): DispatchController? {
    return sendRequest(
        method = "POST",
        url = url,
        headers = headers,
        formParams = formParams,
        list = null,
        bodyType = bodyType,
        timeout = timeout,
        cacheEnabled = cacheEnabled,
        connectTimeout = connectTimeout,
        readTimeout = readTimeout,
        succeedCallback = { _, contentStr -> succeedCallback?.invoke(contentStr) },
        failedCallback = { errorCode, msg -> failedCallback?.invoke(errorCode, msg) },
        callback = callback,
        backoff = backoff,
        attempt = 0,
        maxAttempts = maxAttempts
    )
}

fun sendRequest(
    method: String,
    url: String,
    headers: Map<String, String>?,
    formParams: Map<String, String>?,
    list: List<UploadFile>? = null,
    bodyType: HttpPostBodyType = HttpPostBodyType.URL_PARAMS,
    timeout: Int = 10,
    cacheEnabled: Boolean = false,
    connectTimeout: Int? = null,
    readTimeout: Int? = null,
    succeedCallback: (headerMap: Map<String, List<String>>?, contentStr: String) -> Unit,
    failedCallback: (errorCode: Int, msg: String?) -> Unit,
    callback: ((Int, String?) -> Unit)? = null,
    backoff: Float = 1.5f,
    attempt: Int = 0,
    maxAttempts: Int = 0
): DispatchController? {
    // startTime feeds the elapsed time given to reportError. sending turns true once any result
    // arrives. done turns true once callback has fired, which keeps the timer and the failure path
    // from both firing it.
    val startTime = Clock.now()
    val sending = CancelFlag(false)
    val done = CancelFlag(false)

    // Invokes the callback once with code 0 if no response has arrived by the time the delayed task runs
    postDelayedTask({
        if (!sending.get() && !done.get()) {
            done.set(true)
            callback?.invoke(0, null)
        }
    }, backoff)

    // The success lambda ignores done, so succeedCallback still runs even after the timer has
    // already reported code 0.
    return HttpRequests.sendRequest(method, url, headers, formParams, list, bodyType, timeout, cacheEnabled, connectTimeout, readTimeout, { headerMap, contentStr ->
        val escapeTime = Clock.now() - startTime
        sending.set(true)
        succeedCallback(headerMap, contentStr)
        reportError(url, escapeTime, contentStr, 0, "")
    }, failure@{ errorCode, msg ->
        val escapeTime = Clock.now() - startTime
        sending.set(true)
        // When a callback is present and has not yet fired, the failure goes only to it and
        // returns here: no retry, no failedCallback and no reportError.
        if (!done.get() && callback != null) {
            callback(errorCode, msg)
            done.set(true)
            return@failure
        }
        // For example, maxAttempts 2 allows attempts 0, 1 and 2, so up to three requests. Each
        // retry builds fresh flags and its own delayed task, and the controller it returns is not
        // passed back to the caller.
        if (attempt < maxAttempts) {
            sendRequest(method, url, headers, formParams, list, bodyType, timeout, cacheEnabled, connectTimeout, readTimeout, succeedCallback, failedCallback, callback, backoff, attempt + 1, maxAttempts)
        } else {
            failedCallback(errorCode, msg)
        }
        reportError(url, escapeTime, null, errorCode, msg.orEmpty())
    })
}
