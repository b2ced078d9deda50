/*
 * Asks the server to cancel the agreement for one product with a JSON POST and reports the outcome
 * through the callbacks. Each invoke sends a new request. The reply is checked inside
 * TaskExecutor.execute, while transport failures skip parsing and go straight to error with their
 * code and message.
 */
package app.pay2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.http.UrlHelper
import app.net2.post
import app.json.getInt
import app.json.parseObject
import lanrenex.AppConfig2
import app.value.ValueLabel

class CancelAgreementTask(
    private val productId: Long,
    private val error: ((ValueLabel) -> Unit)?,
    private val success: () -> Unit
) : () -> Unit {
    override fun invoke() {
        post(UrlHelper.buildUrl("/api/pay/agreement/cancel", AppConfig2.HostConfig.baseUrl()), mapOf("productId" to productId),
            bodyType = HttpPostBodyType.JSON,
            success = { response ->
                // The second block reports a generic processing error.
                TaskExecutor.execute({
                    val root = response?.parseObject()
                    val errno = root.getInt("errno")
                    // Only a parsed body with errno 0 counts as success. Otherwise the label keeps
                    // the server's errno but always carries the fixed message, never text from the
                    // reply.
                    if (root != null && errno == 0) {
                        run { success.invoke() }
                    } else {
                        run { error?.invoke(ValueLabel(errno, "数据处理错误")) }
                    }
                }) { error?.invoke(ValueLabel(-600, "数据处理错误")) }
            },
            error = { code, msg -> error?.invoke(ValueLabel(code, msg)) })
    }
}
