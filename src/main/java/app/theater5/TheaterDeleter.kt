/*
 * Deletes a theater by posting the request's map as a JSON body inside a serial task, then parses
 * the reply on TaskExecutor and reports through the callbacks.
 */
package app.theater5

import app.async2.TaskExecutor
import app.async2.postSerialTask
import app.json.JsonUtils
import app.net2.buildApiUrl
import app.net2.post
import app.value.ValueLabel
import com.baidu.wanhua.network.HttpPostBodyType
import theater.model.TheaterDeleteRequest

object TheaterDeleter {

    fun delete(request: TheaterDeleteRequest, successCallback: () -> Unit, errorCallback: ((ValueLabel, String?) -> Unit)?){
        postSerialTask {
            post(buildApiUrl(API_DELETE), request.toMap(), null, HttpPostBodyType.JSON, 0, false, null, null, { responseBody ->
                TaskExecutor.execute({
                    val json = responseBody?.let { JsonUtils.parseJson(it) }
                    // A reply without an errno field reads as 0, so it counts as success.
                    val errno = json?.let { JsonUtils.getInt(it, "errno", 0) }
                    if (json == null || errno != 0){
                        // errno is null only when the body was missing or unparsable; that case
                        // reports -600 with the raw JSON text, if any.
                        errorCallback?.invoke(ValueLabel(errno ?: -600), json?.toString())
                    } else {
                        successCallback()
                    }
                }, {
                    errorCallback?.invoke(ValueLabel(-600, "数据处理错误"), null)
                })
            }, { errno, err ->
                errorCallback?.invoke(ValueLabel(errno, err), null)
            }, null, 0f, 0)
        }
    }

    private const val API_DELETE = "/api/dralatec/creator/theater/delete"
}
