/*
 * Posts an AnswerRequest, flattened by toMap, as JSON to the talk replace endpoint and parses the
 * reply's data into an EditReplaceListModel for onSuccess. No timeout is given, so post's default
 * applies. Callers learn of failure only through onError; when it is null, failures are dropped
 * with no other signal.
 */
package app.chat2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.status2.AnswerRequest
import app.status2.EditReplaceListModel
import app.value.ValueLabel

class TalkReplaceRequest(
    private val request: AnswerRequest,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: (EditReplaceListModel) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/talk/replace")
        post(
            url = url,
            params = request.toMap(),
            bodyType = HttpPostBodyType.JSON,
            success = { body ->
                TaskExecutor.execute({
                    val result = if (body != null) JsonUtils.parseObject(body) else null
                    val data = if (result != null) result.get("data") else null
                    val errno = JsonUtils.optInt(result, "errno")

                    if (result == null || data == null || errno != 0) {
                        if (onError != null) {
                            onError(ValueLabel(errno, "数据处理错误"), result?.toString())
                        }
                    } else {
                        // Each success builds a new model from the data field, so onSuccess never
                        // receives an object shared with an earlier call.
                        val model = EditReplaceListModel()
                        model.readJson(data)
                        onSuccess(model)
                    }
                }, {
                    if (onError != null) {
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
