/*
 * Parses a response string, maps errno to a ResponseMessage with code 0 plus the parsed
 * PagedModel, or code 1 otherwise, and resumes the waiting coroutine with it.
 */
package app.network.message

import kotlinx.coroutines.CancellableContinuation
import app.list.model.PagedModel
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 文件 : ItemResponseParser.kt
 * 描述 : 响应解析，作用与ModelResponseParser相同。
 */
internal class ItemResponseParser(
    private val executor: RequestProcessor,
    private val continuation: CancellableContinuation<ResponseMessage>
) : (String?) -> Unit {

    override fun invoke(response: String?) {
        // Null, empty or malformed text becomes an empty object; errno then reads as 0, so that
        // case takes the success branch with empty data.
        val json: JSONObject = try {
            if (response.isNullOrEmpty()) JSONObject() else JSONObject(response)
        } catch (e: Throwable) {
            JSONObject()
        }
        val hasError = json.optInt("errno")
        val rootObject = json.optJSONObject("data") ?: JSONObject()

        if (hasError == 0) {
            // parser() must return a PagedModel or the cast throws; a parse result of another type
            // is carried as null.
            val itemModel = ((executor.parser() as PagedModel).parse(rootObject) as? PagedModel)
            ResponseMessage(0, itemModel).apply {
                continuation.resume(this)
            }
        } else {
            ResponseMessage(1).apply {
                continuation.resume(this)
            }
        }
    }
}
