/*
 * Posts the given text as JSON to the auth screen endpoint and hands the parsed reply to onSuccess
 * as an EditReplaceStatusModel. Nothing is sent until invoke runs. Failures reported by post go to
 * onError with their own code and message, while reply decoding runs inside TaskExecutor.execute.
 */
package app.chat2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.status2.EditReplaceStatusModel
import app.value.ValueLabel

class AuthScreenRequest(
    private val text: String,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: (EditReplaceStatusModel) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/auth/screen")
        val params = mapOf("text" to text)

        post(
            url = url,
            params = params,
            bodyType = HttpPostBodyType.JSON,
            success = { body ->
                TaskExecutor.execute({
                    val result = if (body != null) JsonUtils.parseObject(body) else null
                    val data = if (result != null) result.get("data") else null
                    val errno = JsonUtils.optInt(result, "errno")

                    // Success needs all three: a parsed object, a data field and errno 0. A reply
                    // with errno 0 but no data still reaches onError, with code 0 and the reply's
                    // toString text.
                    if (result == null || data == null || errno != 0) {
                        if (onError != null) {
                            onError(ValueLabel(errno, "数据处理错误"), result?.toString())
                        }
                    } else {
                        val model = EditReplaceStatusModel()
                        model.readJson(data)
                        onSuccess(model)
                    }
                }, {
                    if (onError != null) {
                        // This is the second block given to TaskExecutor.execute. It reports the
                        // fixed code -600 and passes no reply text.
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
