package app.net2

import com.baidu.searchbox.http.callback.ResponseCallback
import okhttp3.Response

/**
 * 基于 OKHttp 的最小回调体。
 * onSuccess 中把 (headers, body) 传给 successCallback，错误码和信息交给 failureCallback。
 */
internal class ResponseHandler(
    private val failureCallback: ((Int, String) -> Unit),
    private val successCallback: (Map<String, List<String>>, String) -> Unit
) : ResponseCallback<Response>() {

    override fun parseResponse(response: Response?, statusCode: Int): Response? {
        // 直接假定外部要吃原始 OKHttp Response，这里就不做转换了
        return response
    }

    override fun onSuccess(response: Response?, statusCode: Int) {
        if (response != null) {
            // Any status other than exactly 200, even another 2xx, fails with code -300 and the
            // status as message.
            if (statusCode != 200) {
                failureCallback.invoke(-300, statusCode.toString())
                return
            }
            var bodyRead = false
            try {
                val body = response.body()
                // A null body triggers neither the success nor the failure callback.
                if (body != null) {
                    // use 掉 body，把 headers 和 body 都丢给外部
                    body.use {
                        val bodyString = it.string()
                        bodyRead = true
                        successCallback.invoke(response.headers().toMultimap(), bodyString)
                    }
                }
            } catch (e: Throwable) {
                // Read errors are printed and passed on to failureCallback via onFail; errors
                // thrown by successCallback are only printed.
                e.printStackTrace()
                if (!bodyRead) onFail(e as? Exception ?: Exception(e))
            }
        } else {
            // Code -2 marks a null response.
            failureCallback.invoke(-2, statusCode.toString())
        }
    }

    override fun onFail(e: Exception?) {
        val pair = toErrorPair(e)
        failureCallback.invoke(pair.first, pair.second)
    }
}
