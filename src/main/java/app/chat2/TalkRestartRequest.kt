/*
 * Posts a ChatHandleModel, flattened by toMap, as JSON to the talk restart endpoint and calls
 * onSuccess with no value once the reply passes its checks. The reply's data is required but not
 * read, and decoding runs inside TaskExecutor.execute.
 */
package app.chat2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.status2.ChatHandleModel
import app.value.ValueLabel

class TalkRestartRequest(
    private val request: ChatHandleModel,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/talk/restart")
        post(
            url = url,
            params = request.toMap(),
            bodyType = HttpPostBodyType.JSON,
            success = { body ->
                TaskExecutor.execute({
                    val result = if (body != null) JsonUtils.parseObject(body) else null
                    val data = if (result != null) result.get("data") else null
                    val errno = JsonUtils.optInt(result, "errno")

                    // A parsed reply with errno 0 but no data field still fails. It reaches
                    // onError with code 0 and the reply's toString text.
                    if (result == null || data == null || errno != 0) {
                        if (onError != null) {
                            onError(ValueLabel(errno, "数据处理错误"), result?.toString())
                        }
                    } else {
                        onSuccess()
                    }
                }, {
                    if (onError != null) {
                        // -600 is the fixed code used when TaskExecutor.execute runs its second
                        // block. No reply text is passed with it.
                        onError(ValueLabel(-600, "数据处理错误"), null)
                    }
                })
            },
            error = { code, message ->
                if (onError != null) {
                    onError(ValueLabel(code, message), null)
                }
            }
        )
    }
}
