/*
 * Fetches the SKU list with a GET to /api/pay/sku/list on the configured base host, inside a task
 * posted by postSerialTask. The response body is then parsed in a TaskExecutor task. If it has
 * errno 0 and a data field, it becomes a list of RechargeProduct; anything else is reported to
 * onFailure.
 */
package app.pay2

import app.async2.TaskExecutor
import app.async2.postSerialTask
import app.http.UrlHelper
import app.net2.get
import app.value.ValueLabel
import app.json.JsonUtils
import lanrenex.AppConfig2
import recharge.RechargeProduct

object SkuApi {
fun requestSkuList(
    params: Map<String, Any>,
    successCB: (MutableList<RechargeProduct>) -> Unit,
    onFailure: ((ValueLabel) -> Unit)?
) {
    // Request errors pass their code and msg straight to onFailure. Failures inside the parsing
    // task are reported as -600 with a fixed message.
    postSerialTask {
        get(
            url = UrlHelper.buildUrl(
                apiPath = "/api/pay/sku/list",
                host = AppConfig2.HostConfig.baseUrl()
            ),
            params = params,
            success = { body: String? ->
                TaskExecutor.execute(
                    task = TryAction@{
                        // A null body leaves json null and takes the failure branch.
                        val json = body?.let { JsonUtils.parseObject(it) }
                        val data = json?.get("data")
                        val errno = JsonUtils.getInt(json, "errno")
                        val errmsg = JsonUtils.getString(json, "errmsg")
                        // These three cases share one branch, so errno 0 with no data still fails,
                        // carrying that 0 and errmsg.
                        if (json == null || errno != 0 || data == null) {
                            onFailure?.invoke(ValueLabel(errno, errmsg))
                            return@TryAction
                        }
                        // getList gets a factory that creates an empty RechargeProduct.
                        successCB(
                            JsonUtils.getList(data, factory = { RechargeProduct() })
                        )
                    },
                    onFailure = {
                        onFailure?.invoke(ValueLabel(-600, "数据处理错误"))
                    }
                )
            },
            error = { code: Int, msg: String? ->
                onFailure?.invoke(ValueLabel(code, msg))
            },
        )
    }
}
}
