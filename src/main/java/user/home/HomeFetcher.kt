/*
 * Fetches a user's home data for the given uk and reports either a parsed UserHomeData or a
 * ValueLabel error. The request is queued with postSerialTask, and the response body is parsed in
 * a TaskExecutor task. Success needs a parsed JSON object with errno 0 and a data field. Every
 * other outcome goes to the optional error callback.
 */
package user.home

import app.async2.TaskExecutor
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.JsonUtils
import app.model.UserHomeData
import app.value.ValueLabel

object HomeFetcher {

    fun fetch(uk: String, successCB: (UserHomeData) -> Unit, errorCB: ((ValueLabel) -> Unit)?) {
        app.async2.postSerialTask {
            app.net2.get(app.net2.buildApiUrl("/api/dralatec/user/home"), mapOf("uk" to uk), success = {
                TaskExecutor.execute({
                    val json: JsonObject? = it?.let { body -> JsonUtils.parseObject(body) }
                    val data: JsonElement? = json?.get("data")
                    // A missing errno counts as 0, so a body with data but no errno is still
                    // treated as success.
                    val errno: Int = JsonUtils.optInt(json, "errno", 0)
                    when {
                        json != null && errno == 0 && data != null -> {
                            val userHome = UserHomeData()
                            userHome.parseJson(data)
                            successCB(userHome)
                        }
                        else -> errorCB?.invoke(ValueLabel(errno, "数据处理错误"))
                    }
                }, {
                    // Fallback when the parsing task could not be completed
                    errorCB?.invoke(ValueLabel(-600, "数据处理错误"))
                })
            }, error = { code: Int, error: String ->
                errorCB?.invoke(ValueLabel(code, error))
            })
        }
    }
}
