/*
 * Asks the server through a GET queued by postSerialTask whether a character exists, parses the
 * JSON reply inside TaskExecutor.execute, and passes either a Boolean or a ValueLabel plus the raw
 * text to the callbacks.
 */
package app.character

import app.async2.TaskExecutor
import app.async2.postSerialTask
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.get
import app.value.ValueLabel

object CharacterExistApi {

    fun checkExist(
        sucCallback: (exist: Boolean) -> Unit,
        errorCallback: ((ValueLabel, String?) -> Unit)?
    ) {
        postSerialTask {
            get(
                url = buildApiUrl("/api/dralatec/user/characterExist"),
                success = { response ->
                    TaskExecutor.execute({
                        val json = response?.let { JsonUtils.parseObject(it) }
                        val errno = json?.let { JsonUtils.optInt(it, "errno") }
                        val data = json?.let { JsonUtils.optObject(it, "data") }
                        // An unparsable body, a missing errno or any non-zero errno goes to the
                        // error callback, with -600 used when errno is absent.
                        if (json == null || errno == null || errno != 0) {
                            errorCallback?.invoke(
                                ValueLabel(errno ?: -600),
                                json?.toString()
                            )
                            return@execute
                        }
                        // Only the string "1" counts as existing; a missing data object or field,
                        // or a value such as "0", gives false.
                        val exist = data?.let { JsonUtils.optString(it, "exist") } == "1"
                        sucCallback(exist)
                    }, {
                        errorCallback?.invoke(
                            ValueLabel(-600, "数据处理错误"),
                            null
                        )
                    })
                },
                error = { code, msg ->
                    errorCallback?.invoke(ValueLabel(code, msg), null)
                }
            )
        }
    }

}
