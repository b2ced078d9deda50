/*
 * Parses a response body into a ContentPayload list and passes it to onSuccess, or passes the
 * response errno to onError. Items under "data" are built with EmptyResultFactory.
 */
package api.polish

import app.inspiration.ContentPayload
import app.json.JsonUtils
import app.value.ValueLabel

class InspireResponseParser(
    private val body: String?,
    private val onError: ((ValueLabel) -> Unit)?,
    private val onSuccess: (List<ContentPayload>) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        parseResponse()
    }

    // 解析响应JSON，回调模型列表或错误
    fun parseResponse() {
        val jsonObject = if (body != null) JsonUtils.parseObject(body) else null
        val dataElement = jsonObject?.get("data")
        // 解析返回的 errno 供错误回调使用
        val errno = JsonUtils.getInt(jsonObject, "errno")
        // 解析失败或 errno 非零时回调错误
        if (jsonObject == null || errno != 0) {
            // When the body is null or does not parse, getInt still runs on a null object, and
            // whatever it returns becomes the reported code.
            onError?.invoke(ValueLabel(errno, "数据处理错误"))
            return
        }

        // 解析模型列表并回调成功结果
        val modelList = JsonUtils.getList(dataElement, factory = EmptyResultFactory.instance)
        onSuccess.invoke(modelList)
    }
}
