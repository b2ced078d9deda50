/*
 * Posts the given password as a JSON body to the teenager close endpoint and, when invoked, calls
 * onSuccess with no payload or onError with a ValueLabel. Unlike the secretExist and setSecret
 * requests, success here only needs a parsed object with errno 0, so the data field is never read.
 */
package app.teenager

import app.async2.TaskExecutor
import app.net2.buildApiUrl
import app.net2.post
import app.json.JsonUtils
import app.value.ValueLabel
import com.baidu.wanhua.network.HttpPostBodyType

class CloseTeenagerRequest(
    private val password: String,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/teenager/close")
        // The password is the only body field, sent under the key password.
        val params = mapOf("password" to password)
        post(url, params, bodyType = HttpPostBodyType.JSON, success = { response ->
            // A failure while handling the response is reported with code -600
            TaskExecutor.execute(
                {
                    val jo = response?.let { JsonUtils.parseObject(it) }
                    val errno = JsonUtils.getInt(jo, "errno", 0)
                    // A nonzero errno, such as 1, reaches onError as ValueLabel(1, ...) together
                    // with the response JSON text for the caller to inspect.
                    if (jo == null || errno != 0) {
                        onError?.invoke(ValueLabel(errno, "数据处理错误"), jo?.toString())
                        return@execute
                    }
                    onSuccess()
                },
                {
                    onError?.invoke(ValueLabel(-600, "数据处理错误"), null)
                }
            )
        }, error = { code, msg ->
            onError?.invoke(ValueLabel(code, msg), null)
        })
    }
}
