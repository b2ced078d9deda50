/*
 * Looks up the status of one payment order by its id with a GET and passes the status integer from
 * the reply's data object to success. Each invoke sends one request. Parsing runs inside
 * TaskExecutor.execute, and transport failures reach error with their code and message unchanged.
 */
package app.pay2

import app.async2.TaskExecutor
import app.http.UrlHelper
import app.net2.get
import app.json.getInt
import app.json.parseObject
import lanrenex.AppConfig2
import app.value.ValueLabel

class GetOrderTask(
    private val orderId: String,
    private val error: ((ValueLabel) -> Unit)?,
    private val success: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        get(UrlHelper.buildUrl("/api/pay/order/get", AppConfig2.HostConfig.baseUrl()), mapOf("orderId" to orderId),
            success = { response ->
                // The second block reports a generic processing error.
                TaskExecutor.execute({
                    val root = response?.parseObject()
                    val errno = root.getInt("errno")
                    val node = root?.get("data")
                    // Error labels here carry the server's errno but always the fixed message,
                    // never the reply's errmsg. For example, errno 2 gives ValueLabel(2,
                    // "数据处理错误").
                    if (root == null || errno != 0 || node == null) {
                        run { error?.invoke(ValueLabel(errno, "数据处理错误")) }
                    } else {
                        run {
                            val status = node.asJsonObject.getInt("status")
                            success.invoke(status)
                        }
                    }
                }) { error?.invoke(ValueLabel(-600, "数据处理错误")) }
            },
            error = { code, msg -> error?.invoke(ValueLabel(code, msg)) })
    }
}
