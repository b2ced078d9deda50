/*
 * Copies an HTTP response's headers, message and status code onto a NaRequest's pendingHeaders and
 * records connection, timing and routing points; nothing happens when info is null.
 */
package app.network.proto

import java.util.HashMap
import kotlin.jvm.functions.Function0

object ResponseHeaderHandler {
    fun handle(info: NaRequest?, headers: HashMap<String, String>, message: String, statusCode: Int, isConnReused: Boolean?, header: Function0<Unit>?) {
        if (info != null) {
            isConnReused?.let {
                info.putTimestampIfPresent("na_conn_reused", if (it) 1L else 0L)
            }

            // Marks headers received; ProtoResponseParser later overwrites na_status in onSuccess
            // or onFail.
            info.putTimestampIfPresent("na_status", 1)

            info.pendingHeaders.parseHeaders(headers)  // 为NaRequest这个http请求，保存响应协议头
            info.pendingHeaders.message = message
            info.pendingHeaders.statusCode = statusCode
            info.putTimestamp("na_header_timestamp")  // 打点，记录http响应协议头出现的时间戳
            if (headers.containsKey("x-hit-search-bff")) {  // 如果该请求是走BFF通道的，打上一个BFF通道的标记
                info.putTimestampIfPresent("hit_search_bff", 1L)
            }

            headers["baidu_idcinfo"]?.let {
                info.sessionId = it
            }

            headers["x-gs-flag"]?.let {
                info.traceId = it
            }

            headers["qid"]?.let {
                info.qid = it
            }

            // Runs last, after every field has been set.
            header?.invoke()

        }
    }
}
