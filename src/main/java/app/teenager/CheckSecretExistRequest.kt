/*
 * Sends a GET to the teenager secretExist endpoint when invoked and reports either a parsed
 * SecretExistData or an error. Network errors pass their code and message straight to onError. A
 * reply is handled inside TaskExecutor.execute, and any reply that fails the checks goes to
 * onError along with the raw JSON text.
 */
package app.teenager

import app.async2.TaskExecutor
import app.net2.buildApiUrl
import app.net2.get
import app.json.JsonUtils
import re0.SecretExistData
import app.value.ValueLabel

/**
 * Construct it, then call invoke() to send the request; onError is optional, so every failure is
 * dropped when it is null.
 */
class CheckSecretExistRequest(
    private val onError: ((ValueLabel, String?) -> Unit)?,
    private val onSuccess: (SecretExistData) -> Unit
) : () -> Unit {
    override fun invoke() {
        val url = buildApiUrl("/api/dralatec/teenager/secretExist")
        get(url, success = { response ->
            // A failure while handling the response is reported with code -600
            TaskExecutor.execute(
                {
                    val jo = response?.let { JsonUtils.parseObject(it) }
                    val data = jo?.get("data")
                    val errno = JsonUtils.getInt(jo, "errno", 0)
                    // Success needs all three: a parsed object, a non-null data field and errno 0;
                    // for example, errno 0 with no data still goes to onError with code 0.
                    if (jo == null || data == null || errno != 0) {
                        onError?.invoke(ValueLabel(errno, "数据处理错误"), jo?.toString())
                        return@execute
                    }
                    val secretExistData = SecretExistData()
                    // parse fills the new SecretExistData in place before it is handed to
                    // onSuccess.
                    secretExistData.parse(data)
                    onSuccess(secretExistData)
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
