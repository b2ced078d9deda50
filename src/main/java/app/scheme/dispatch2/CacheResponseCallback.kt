/*
 * Forwards the result of one HTTP request to a ResultCallback. parseResponse reads the body as a
 * string and stores the status code. onSuccess then sends a non-empty body to onItemResult and an
 * empty one to onStatusChanged. onFail reports the status code that parseResponse stored, which
 * stays 0 if no response was parsed.
 */
package app.scheme.dispatch2

import android.net.Uri
import android.text.TextUtils
import com.baidu.searchbox.http.callback.ResponseCallback
import okhttp3.Response

class CacheResponseCallback : ResponseCallback<String> {

    private var key: String
    private var shouldCache: String
    private var callback: ResultCallback
    private var statusCode = 0
    private var hasResult = false
    private var isCmdUrl = false

    private val queryKey = "cmd"
    private val queryValue = "103"

    constructor(key: String, shouldCache: String, callback: ResultCallback) {
        this.key = key
        this.shouldCache = shouldCache
        this.callback = callback
        this.isCmdUrl = isCmdUrl(key)
    }

    private fun isCmdUrl(input: String): Boolean {
        if (TextUtils.isEmpty(input)) return false
        val uri: Uri? = Uri.parse(input)
        if (uri == null) return false
        var keyValue = uri.getQueryParameter(queryKey)
        return queryValue == keyValue
    }

    private fun deliverResult(result: String?, statusCode: Int) {
        // A null or empty body counts as no result: only the status is reported and hasResult
        // stays false.
        if (TextUtils.isEmpty(result)) {
            callback.onStatusChanged(statusCode)
            return
        }
        hasResult = true
        // A ClassCastException thrown by the callback is printed and does not propagate out of
        // onSuccess.
        try {
            callback.onItemResult(result, statusCode)
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    override fun onFail(exception: Exception) {
        callback.onStatusChanged(statusCode)
    }

    override fun onSuccess(result: String?, statusCode: Int) {
        deliverResult(result, statusCode)
    }

    override fun parseResponse(response: Response?, statusCode: Int): String {
        this.statusCode = statusCode
        // A null response becomes "", which deliverResult then reports as a status change only.
        return if (response != null) {
            response.body()!!.string()
        } else {
            ""
        }
    }
}
