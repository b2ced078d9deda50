/*
 * Sends an edit-message request, converted with toMap, as JSON to the talk message edit endpoint
 * and returns the reply's data as a StatusResponse. Unlike the auth, backtrace, replace, restart
 * and userRelation calls, this post passes a timeout of 120. Decoding runs in
 * TaskExecutor.execute, and post errors skip it.
 */
package app.chat2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.status2.IxvaTraEditReplaceMessageReqModel as EditMessageReqModel
import app.status2.StatusResponse
import app.value.ValueLabel

class TalkMessageEditRequest(
    private val request: EditMessageReqModel,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: (StatusResponse) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/talk/message/edit")
        post(
            url = url,
            params = request.toMap(),
            bodyType = HttpPostBodyType.JSON,
            timeout = 120,
            success = { body ->
                TaskExecutor.execute({
                    // A null body leaves result and data null, so the check below routes it to
                    // onError with null reply text.
                    val result = if (body != null) JsonUtils.parseObject(body) else null
                    val data = if (result != null) result.get("data") else null
                    val errno = JsonUtils.optInt(result, "errno")

                    if (result == null || data == null || errno != 0) {
                        if (onError != null) {
                            onError(ValueLabel(errno, "数据处理错误"), result?.toString())
                        }
                    } else {
                        // A fresh StatusResponse is filled from the data field only, not from the
                        // top-level reply.
                        val model = StatusResponse()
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
