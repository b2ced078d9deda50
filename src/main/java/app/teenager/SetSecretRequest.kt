/*
 * Posts a password as JSON to the teenager setSecret endpoint and, when invoked, hands the parsed
 * SetSecretData to onSuccess. The flow matches the secretExist check: network errors go to onError
 * unchanged, while the reply is handled under TaskExecutor.execute and must carry errno 0 and a
 * data field.
 */
package app.teenager

import app.async2.TaskExecutor
import app.net2.buildApiUrl
import app.net2.post
import app.json.JsonUtils
import re0.SetSecretData
import app.value.ValueLabel
import com.baidu.wanhua.network.HttpPostBodyType

/**
 * Each invoke() sends a new request with the same password and callbacks, so calling it twice
 * posts twice.
 */
class SetSecretRequest(
    private val password: String,
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: (SetSecretData) -> Unit
) : () -> Unit {
    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/teenager/setSecret")
        val params = mapOf("password" to password)
        post(url, params, bodyType = HttpPostBodyType.JSON, success = { response ->
            // A failure while handling the response is reported with code -600
            TaskExecutor.execute(
                {
                    val jo = response?.let { JsonUtils.parseObject(it) }
                    val data = jo?.get("data")
                    // errno is read with 0 as the fallback, so a reply that lacks the key but
                    // holds data counts as success.
                    val errno = JsonUtils.getInt(jo, "errno", 0)
                    if (jo == null || data == null || errno != 0) {
                        onError?.invoke(ValueLabel(errno, "数据处理错误"), jo?.toString())
                        return@execute
                    }
                    // A new SetSecretData for each response keeps the results of separate calls
                    // apart, and parse fills it in place.
                    val setSecretData = SetSecretData()
                    setSecretData.parse(data)
                    onSuccess(setSecretData)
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
