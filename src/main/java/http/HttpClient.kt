/*
 * Posts a parameter map to a URL on one shared OkHttp client, encoding it as JSON, plain text,
 * multipart form or URL-encoded form by the body type. post returns at once; a URL OkHttp rejects
 * is reported through failure before anything is sent.
 */
package http

import com.baidu.wanhua.network.HttpPostBodyType
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends the app's simple API requests. Callbacks run on the network thread: success gets the
 * response body of a 2xx answer, failure gets the HTTP code (or -1 when no answer came) and a
 * message.
 */
object HttpClient {
    /**
     * Created on first use and shared by every post, with 10-second connect and read timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun post(
        host: String,
        params: Map<String, Any?> = emptyMap(),
        httpBodyType: HttpPostBodyType = HttpPostBodyType.URL_PARAMS,
        success: (String) -> Unit = {},
        failure: (Int, String) -> Unit = { _, _ -> }
    ) {
        val request = try {
            Request.Builder().url(host).post(buildBody(params, httpBodyType)).build()
        } catch (e: IllegalArgumentException) {
            // Request.Builder.url throws IllegalArgumentException for a string that is not an http
            // or https URL; it becomes code -1.
            failure(-1, e.message ?: "bad url")
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                failure(-1, e.message ?: "network error")
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response however the block ends.
                response.use {
                    val body = try {
                        it.body()?.string() ?: ""
                    } catch (e: IOException) {
                        failure(-1, e.message ?: "network error")
                        return
                    }
                    // A non-2xx answer passes its status code with the body text as the message.
                    if (it.isSuccessful) success(body) else failure(it.code(), body)
                }
            }
        })
    }

    private fun buildBody(params: Map<String, Any?>, type: HttpPostBodyType): RequestBody = when (type) {
        HttpPostBodyType.JSON -> RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject().apply { params.forEach { (k, v) -> put(k, v) } }.toString()
        )
        HttpPostBodyType.TEXT -> RequestBody.create(
            MediaType.parse("text/plain; charset=utf-8"),
            params.entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        )
        HttpPostBodyType.MULTI_PART -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            params.forEach { (k, v) -> addFormDataPart(k, v?.toString() ?: "") }
            // MultipartBody.Builder refuses to build with no parts, so an empty map gets one empty
            // field.
            if (params.isEmpty()) addFormDataPart("", "")
        }.build()
        HttpPostBodyType.URL_PARAMS -> FormBody.Builder().apply {
            params.forEach { (k, v) -> add(k, v?.toString() ?: "") }
        }.build()
    }
}
