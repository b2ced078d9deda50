/*
 * Converts the "data" object of a JSON response into a PagedModel via the executor's parser and
 * resumes the coroutine with a ResponseMessage, code 0 when errno is 0 or missing, code 1
 * otherwise.
 */
package app.network.message

import kotlinx.coroutines.CancellableContinuation
import app.list.model.PagedModel
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 文件 : ModelResponseParser.kt
 * 描述 : 响应解析，将 "data" 转换成 Model 对象后回调结果。
 */
internal class ModelResponseParser(
    private val executor: RequestProcessor,
    private val continuation: CancellableContinuation<ResponseMessage>
) : (String?) -> Unit {

    override fun invoke(response: String?) {
        // Any parse error falls back to an empty JSONObject, so a bad body still resumes the
        // continuation rather than throwing.
        val json = try {
            if (response.isNullOrEmpty()) JSONObject() else JSONObject(response)
        } catch (e: Throwable) {
            JSONObject()
        }

        val hasError = json.optInt("errno")
        val rootObject = json.optJSONObject("data") ?: JSONObject()

        if (hasError == 0) {
            // If parse returns a non-PagedModel, the success message carries null.
            val listModel =
                ((executor.parser() as PagedModel).parse(rootObject) as? PagedModel)
            ResponseMessage(0, listModel).apply {
                continuation.resume(this)
            }
        } else {
            ResponseMessage(1).apply {
                continuation.resume(this)
            }
        }
    }
}
