/*
 * Creates a payment order by POSTing the purchase info as JSON and hands the parsed PayOrder to
 * success. The object is a no-argument function, so each invoke sends one request. The reply is
 * checked inside TaskExecutor.execute, and transport failures reach error directly with their code
 * and message.
 */
package app.pay2

import app.async2.TaskExecutor
import com.baidu.wanhua.network.HttpPostBodyType
import app.http.UrlHelper
import app.net2.post
import app.json.getInt
import app.json.getString
import app.json.parseObject
import lanrenex.AppConfig2
import recharge.IapPurchaseInfo
import recharge.PayOrder
import app.value.ValueLabel

class CreateOrderTask(
    private val request: IapPurchaseInfo,
    private val error: ((ValueLabel) -> Unit)?,
    private val success: (PayOrder) -> Unit
) : () -> Unit {
    override fun invoke() {
        post(UrlHelper.buildUrl("/api/pay/order/create", AppConfig2.HostConfig.baseUrl()), request.toMap(),
            bodyType = HttpPostBodyType.JSON,
            success = { response ->
                // The second block reports a generic processing error.
                TaskExecutor.execute({
                    val root = response?.parseObject()
                    val node = root?.get("data")

                    val errno = root.getInt("errno")
                    val errmsg = root.getString("errmsg")
                    // Success needs a parsed body, errno 0 and a data node. Otherwise the server's
                    // own errno and errmsg pass to error, so errno 3 with errmsg "x" gives
                    // ValueLabel(3, "x").
                    if (root != null && errno == 0 && node != null) {
                        run {
                            // A fresh PayOrder fills itself from the data node before being handed
                            // on.
                            val info = PayOrder().apply { parse(node) }
                            success.invoke(info)
                        }
                    } else {
                        run {
                            error?.invoke(ValueLabel(errno, errmsg))
                        }
                    }
                }) { error?.invoke(ValueLabel(-600, "数据处理错误")) }
            },
            error = { code, msg -> error?.invoke(ValueLabel(code, msg)) })
    }
}
