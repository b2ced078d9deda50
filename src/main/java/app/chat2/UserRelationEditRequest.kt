/*
 * Posts caller-built params as JSON to the creator character userRelation edit endpoint and
 * returns the reply's data as an IdStatusResponse. The params map is sent as given, with no
 * conversion. Post errors go straight to onError, while decoding and the success check run inside
 * TaskExecutor.execute.
 */
package app.chat2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.status2.IdStatusResponse
import app.value.ValueLabel

class UserRelationEditRequest(
    private val params: Map<String, Any>,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: (IdStatusResponse) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/creator/character/userRelation/edit")
        post(
            url = url,
            params = params,
            bodyType = HttpPostBodyType.JSON,
            success = { body ->
                TaskExecutor.execute({
                    // Parsing happens before any check. A null body skips it, leaving result and
                    // data null so the check below fails.
                    val result = if (body != null) JsonUtils.parseObject(body) else null
                    val data = if (result != null) result.get("data") else null
                    val errno = JsonUtils.optInt(result, "errno")

                    if (result == null || data == null || errno != 0) {
                        if (onError != null) {
                            // result?.toString() gives onError the parsed reply as text, or null
                            // when result is null.
                            onError(ValueLabel(errno, "数据处理错误"), result?.toString())
                        }
                    } else {
                        val model = IdStatusResponse()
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
