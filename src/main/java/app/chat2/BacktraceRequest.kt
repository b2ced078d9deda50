/*
 * Posts caller-built params as JSON to the talk backtrace endpoint and calls onSuccess with no
 * value once the reply checks out. The reply is decoded inside TaskExecutor.execute, and data is
 * only tested for presence, never read.
 */
package app.chat2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.value.ValueLabel

class BacktraceRequest(
    private val params: Map<String, Any>,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/talk/backtrace")
        post(
            url = url,
            params = params,
            bodyType = HttpPostBodyType.JSON,
            success = { body ->
                TaskExecutor.execute({
                    val result = if (body != null) JsonUtils.parseObject(body) else null
                    val data = if (result != null) result.get("data") else null
                    val errno = JsonUtils.optInt(result, "errno")

                    // Even though data is unused, a missing data field fails the call. For
                    // example, errno 0 with no data calls onError with code 0 and the reply's
                    // toString text.
                    if (result == null || data == null || errno != 0) {
                        if (onError != null) {
                            onError(ValueLabel(errno, "数据处理错误"), result?.toString())
                        }
                    } else {
                        onSuccess()
                    }
                }, {
                    if (onError != null) {
                        onError(ValueLabel(-600, "数据处理错误"), null)
                    }
                })
            },
            error = { code, message ->
                if (onError != null) {
                    // Errors from post itself pass their code and message through, with null in
                    // place of reply text.
                    onError(ValueLabel(code, message), null)
                }
            }
        )
    }
}
