/*
 * Helpers for preboot requests: building a request wired to the runtime messenger, judging results
 * and requests, logging, and storing actions and requests in caches. createRequest sets the
 * messenger before the response, because the response is built from that same messenger.
 */
package melvevia

import com.baidu.searchbox.player.preboot.env.PrebootActionCache
import com.baidu.searchbox.player.preboot.env.PrebootStatus
import kernel.KernelCreator
import kernel.PrebootFailure
import kernel.PrebootResponse
import requests.PrebootRequest
import messaging.PrebootMessenger
import caching.PrebootCache
import results.PrebootResult
import runtime.MelveviaRuntime
import responses.DefaultPrebootResponse
import logging.Logger

fun KernelCreator.createRequest(function: ((PrebootMessenger) -> PrebootResponse)?): PrebootRequest {
    val request = create()
    val messenger = MelveviaRuntime.getInstance().messenger
    request.messenger = messenger
    // Without a factory, a default response is built over the same messenger.
    if (function == null) {
        request.response = DefaultPrebootResponse(messenger)
    } else {
        request.response = function.invoke(messenger)
    }
    return request
}

fun shouldInterrupt(result: PrebootResult?): Boolean {
    // A null result gives false, because both comparisons then see a null status.
    return result?.status == PrebootStatus.INTERCEPT || result?.status == PrebootStatus.REPEAT
}

fun isNotFailed(request: PrebootRequest?): Boolean {
    // A null request counts as failed, so this returns false.
    return request != null && request.response !is PrebootFailure
}


fun logMelveviaError(message: String, e: Exception? = null) {
    if (e == null) {
        Logger.log("melvevia", message)
    } else {
        Logger.error(message, e)
    }
}

fun getActionCache(): PrebootCache {
    return PrebootCache.instance.get()
}

fun addAction(info: MelveviaInfo?) {
    info?.run {
        // An info with an empty extra is skipped; otherwise the info is added under its extra.
        if (extra.isEmpty()) return
        PrebootActionCache.add(info.extra, this)
    }
}

fun putRequest(request: PrebootRequest?, key: String) {
    request?.let {
        getActionCache().put(key, request)
    }
}
