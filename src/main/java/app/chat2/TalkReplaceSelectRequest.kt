/*
 * Posts a replace-select request, flattened by toMap, as JSON to the talk replace select endpoint
 * with a timeout of 120. It calls onSuccess with no value when errno is 0. It is the only request
 * here that does not require a data field in the reply.
 */
package app.chat2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.status2.IxvaTraEditReplaceSelectReqModel as EditReplaceSelectReqModel
import app.value.ValueLabel

class TalkReplaceSelectRequest(
    private val request: EditReplaceSelectReqModel,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/talk/replace/select")
        post(
            url = url,
            params = request.toMap(),
            bodyType = HttpPostBodyType.JSON,
            timeout = 120,
            success = { body ->
                TaskExecutor.execute({
                    val result = if (body != null) JsonUtils.parseObject(body) else null
                    val errno = JsonUtils.optInt(result, "errno")

                    // Only errno decides the outcome, so a reply with errno 0 and no data
                    // succeeds. A null body leaves result null, and the outcome then rests on what
                    // optInt returns for it.
                    if (errno != 0) {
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
                    onError(ValueLabel(code, message), null)
                }
            }
        )
    }
}
