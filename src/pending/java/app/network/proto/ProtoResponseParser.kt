/*
 * Tracks one request's NaRequest record from start to end and parses a streamed, length-delimited
 * protobuf response into it. onBeforeRequest creates the record and binds it by url. Every later
 * callback does nothing, or parseResponse returns -2, when no record exists. parseResponse passes
 * the headers to ResponseHeaderHandler, releases the header lock by state, then hands the body to
 * readResponseBody, which a subclass may build on readProtoResponse. onSuccess and onFail turn
 * codes and exceptions into na_status, and let headerCallback claim an error before receiveError
 * is set.
 */
package app.network.proto

import android.util.Log
import app.network.exception.WrappedException
import com.baidu.browser.explore.network.NaRequestCancelable
import com.baidu.search.network.ProtoParseCallback
import com.baidu.search.network.ResponseParser
import com.google.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.HashMap
import kotlin.jvm.functions.Function0
import okhttp3.internal.Util
import okio.Buffer
import okio.BufferedSource
import okio.Source

/**
 * 可以解析Protobuf的ResponseParser
 */
open class ProtoResponseParser(private val manager: IAppContextProvider?, private val requestType: Int = 0, config: NaRequestConfig? = null): ResponseParser {

    // 这个是定义NaRequest的时候用的， 存储了全部请求的信息（包括请求url，响应码，耗时等等）；而NaResponseBody只是存储HTTP响应的内容
    private var responseInfo: NaRequest? = null

    // 流式协议
    var streaming = false

    // 是否记录[recordBuffer]
    private var bufferEnabled = false

    private fun closeSource(source: Source) {
        if (NaDebug.enabled) Log.d("NaRequest", "close response body")
        Util.closeQuietly(source)
    }

    /**
     * Closes both the stream and the record's response, and returns -2, the code onSuccess treats
     * as a stream that did not end normally.
     */
    private fun handleErrorResponse(source: BufferedSource?): Int {
        if (NaDebug.enabled) Log.d("NaRequest", "handleErrorResponse close response body")
        Util.closeQuietly(source)
        responseInfo?.closeResponse()
        return -2
    }

    /**
     * 被onFail和onSuccess调用
     */
    private fun checkCallback(info: NaRequest, errNo: String, state: Int): Boolean {
        // A callback returning true claims the error; false or no callback makes the caller set
        // receiveError.
        val callback = info.headerCallback  // 看看有没有自定义回调
        return callback?.invoke(errNo, state) ?: false
    }

    // 默认不处理
    open fun notifyStatus(parsedStatusCode: Int?, body: NaRequestConfig?) {
    }

    /**
     * Parses one delimited message and returns 0 to keep reading, 200 when the result's b flag
     * ends the stream, or -1 when parsing yields null; any bytes in a are appended to the response
     * body first.
     */
    private fun readProtoMessage(info: NaRequest, callback: ProtoParseCallback, bufferedSource: InputStream): Int {
        val parseStatusCode: Int
        val response = callback.parseDelimitedFrom(bufferedSource)  // 解析数据
        if (response != null) {
            response.a?.let {  // 解析出来的byteArray，写入响应体
                info.responseBody.write(it)
            }
            parseStatusCode = if (response.b) {
                200
            } else {
                0
            }
        } else {
            // 解析失败
            parseStatusCode = -1
        }
        return parseStatusCode
    }

    /**
     * Loops until the source is exhausted or the request is finished, then returns 200; a non-zero
     * code from one message, such as 200 for a final message or -1 for a failed parse, is returned
     * at once.
     */
    @Throws(IOException::class)
    fun readProtoResponse(bufferedSource: BufferedSource, info: NaRequest, callback: ProtoParseCallback): Int {
        // 开始解析
        val source = bufferedSource.inputStream()

        val body = info.responseBody
        var recordBuffer: Buffer? = null
        // Recording is handed over only when both flags are set; it is switched off so the
        // recorded bytes stay fixed.
        if (body.recording && bufferEnabled) {
            body.recording = false  // 停止记录
            body.recorded = true
            recordBuffer = body.recordBuffer
        }

        val wrapper = ErrorCallback(source, recordBuffer)  // 把上游InputStream和recordBuffer包装起来
        var exhausted = false
        var isClosed = false
        while (true) {
            exhausted = bufferedSource.exhausted()
            if (exhausted) break
            isClosed = info.isFinished
            if (isClosed) break
            val code = readProtoMessage(info, callback, wrapper)
            if (code != 0) return code
        }
        if (NaDebug.enabled) Log.d("NaRequest", "readProtoResponseSource end, exhausted=$exhausted isClosed=$isClosed")
        return 200
    }

    // 按请求状态映射subFrom，没有请求信息时为31
    override val subFrom: Int
        get() = when (responseInfo?.state) {
            3 -> 32
            1 -> 33
            6, 15 -> 34
            7 -> 35
            8 -> 36
            5, 10, 17 -> 37
            12, 11, 16 -> 38
            4 -> 39
            else -> 31
        }

    override fun onAfterRequest(cancelable: NaRequestCancelable) {
        responseInfo?.run {
            this.cancelable = cancelable
            putTimestamp("na_send_timestamp")  // 在此打下“发送请求时间戳”
        }
    }

    override fun onBeforeRequest(url: String?, requestHeaders: HashMap<String, String>, timestamp: Long, config: Map<String, String>?) {
        // Each call replaces the record, so this must run before every other callback for the same
        // request.
        responseInfo = manager?.createRequest(timestamp, requestType)
        responseInfo?.let {
            // Requests of types 1, 8, 11, 12 and 16 are not bound by url here; setRequestUrl can
            // still bind them later.
            if (requestType != 1
                    && requestType != 8
                    && requestType != 16
                    && requestType != 11
                    && requestType != 12) {
                manager?.bindRequest(url, it)
            }

            it.responseBody.url = url
            it.state = requestType
            it.putTimestampIfPresent("na_type", requestType.toLong())
            config?.let { cfg ->
                it.addExtras(cfg)
            }
            it.putTimestamp("na_start_timestamp")  // 打了点
            if (requestHeaders.containsKey("br_press")) {
                it.putTimestampIfPresent("accept_encoding", 1)
            }
        }
    }

    override fun onFail(e: Exception?) {
        if (NaDebug.enabled) Log.e("NaRequest", "NaRequestManager onFailure url = ${responseInfo?.responseBody?.url}", e)

        responseInfo?.let { info ->
            var isWrongRead = false
            // A protobuf parse failure, direct or wrapped, counts as a wrong read unless its
            // message reports an IOException during reading; wrong reads get na_status 6 and -2004
            // with state 11, other failures 5 and -2003 with state 7.
            if ((e is WrappedException && e.wrapped is InvalidProtocolBufferException || e is InvalidProtocolBufferException)
                    && !"InputStream encountered a IOException when reading a Protol message." .equals(e?.message)) {
                isWrongRead = true
            }
            info.putTimestampIfPresent("na_status", if (isWrongRead) 6L else 5L)
            if (isWrongRead) {  // 解析抛异常
                if (!checkCallback(info, "-2004", 11)) {
                    info.receiveError = true
                }
            } else {
                if (!checkCallback(info, "-2003", 7)) {
                    info.receiveError = true
                }
            }
        }
    }

    override fun onSuccess(parserStatusCode: Int?) {
        if (NaDebug.enabled) Log.v("NaRequest", "onSuccess 回调 parseStatusCode = $parserStatusCode")
        responseInfo?.let {
            it.responseBody.setBodyReady(true)
            it.putTimestamp("na_body_timestamp")
            // Parser codes map to na_status as -2 to 4, -1 to 3, 1001 to 2, 1002 to 7, and
            // anything else, including 200 or null, to 1; only -2 and -1 go through checkCallback.
            val statusCode = when (parserStatusCode) {
                -2 -> {  // 流未正常结束
                    if (!checkCallback(it, "-2001", 8)) {
                        it.receiveError = true
                    }
                    4L
                }
                -1 -> {  // 读流阶段出错
                    if (!checkCallback(it, "-2002", 8)) {
                        it.receiveError = true
                    }
                    3L
                }
                1001 -> 2L
                1002 -> 7L
                else -> 1L
            }
            it.putTimestampIfPresent("na_status", statusCode)
            if (it.prefetch) {
                notifyStatus(parserStatusCode, null)
            }
        }
    }

    /**
     * The body is read only when a record exists, no error was received, every header argument is
     * present and the code is 200; otherwise the source is closed and -2 returned.
     */
    override fun parseResponse(headers: HashMap<String, String>?, message: String?, statusCode: Int?, isReused: Boolean?, bufferedSource: BufferedSource?, parserStatusCode: Int, header: Function0<Unit>?): Int {
        if (NaDebug.enabled) Log.v("NaRequest", "parseResponse 回调 statusCode=$parserStatusCode isConnReused=$isReused")
        responseInfo?.let {
            if (!it.receiveError) {
                if (headers != null && message != null && statusCode != null && parserStatusCode == 200 && bufferedSource != null) {
                    ResponseHeaderHandler.handle(it, headers, message, statusCode, isReused, header)
                    // States 5, 10, 11, 12, 16 and 17 leave the header lock held here; state 4 may
                    // first decode topic information; all other states release it at once.
                    when (it.state) {
                        1 -> it.notifyHeaderLock()
                        4 -> {
                            if (it.pendingHeaders.hasEncoding()) {
                                // Reads the rest of the source as one string, so this consumes the
                                // body before readResponseBody runs.
                                val body = bufferedSource.readString(Charset.forName(it.pendingHeaders.encoding))

                                val rawTopicInfo = HeaderDecoder.parse(body)

                                it.topicInformation = rawTopicInfo
                                it.notifyHeaderLock()
                            } else {
                                it.notifyHeaderLock()
                            }
                        }
                        5, 16, 17, 10, 11, 12 -> {

                        }
                        else -> it.notifyHeaderLock()
                    }
                    // The source is closed even if readResponseBody throws; its return code goes
                    // back to the caller.
                    try {
                        return readResponseBody(bufferedSource, it)
                    } finally {
                        closeSource(bufferedSource)
                    }
                } else {
                    it.receiveError = true
                    if (NaDebug.enabled) Log.e("NaRequest", "onResponse response is null!!!")
                    return handleErrorResponse(bufferedSource)
                }
            }
        }

        if (NaDebug.enabled) Log.v("NaRequest", "parseResponse return already receive error")
        return handleErrorResponse(bufferedSource)
    }

    // 基类不读取响应体，直接抛出
    open fun readResponseBody(bufferedSource: BufferedSource, info: NaRequest): Int {
        // Subclasses must override this; the exception leaves parseResponse after its finally
        // block closes the source.
        throw NullPointerException()
    }

    // 更新请求url，并重新绑定对应的NaRequest
    override fun setRequestUrl(url: String?) {
        // The old url is removed before the new one is bound, so the manager never holds both; a
        // null url leaves the record unbound.
        val responseInfo = responseInfo
        responseInfo?.run {
            val old = responseBody.url
            if (old != null) manager?.removeRequest(old)  // 先删除旧url对应的NaRequest
            responseBody.url = url  // 再设置新的url
            if (url != null) manager?.bindRequest(url, this)  // 最后绑定新的请求
        }
    }

}
