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
    postSerialTask {
        get(
            url = UrlHelper.buildUrl(
                apiPath = "/api/pay/sku/list",
                host = AppConfig2.HostConfig.baseUrl()
            ),
            params = params,
            success = { s: String? ->
                TaskExecutor.execute(
                    task = TryAction@{
                        // A null body leaves f null and takes the failure branch.
                        val f = s?.let { JsonUtils.parseObject(it) }
                        val c = f?.get("data")
                        val d = JsonUtils.getInt(f, "errno")
                        // Shadows the response text s; from here on s is the server's errmsg.
                        val s = JsonUtils.getString(f, "errmsg")
                        // Success needs a parsed body, errno 0 and a data element; otherwise errno
                        // and errmsg go to onFailure.
                        if (f == null || d != 0 || c == null) {
                            onFailure?.invoke(ValueLabel(d, s))
                            return@TryAction
                        }
                        // This runs inside the guarded action, so an exception from building the
                        // list or from successCB is reported as -600.
                        successCB(
                            JsonUtils.getList(c, factory = { RechargeProduct() })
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
