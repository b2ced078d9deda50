/*
 * Fetches the sku list through SkuApi and posts each result to the caller's callbacks with
 * postCancelable.
 */
package request

import app.async2.postCancelable
import app.pay2.SkuApi
import app.value.ValueLabel
import recharge.RechargeProduct

object RequestHelper {
/**
 * 请求 sku 列表，结果通过 postCancelable 派发给回调
 */
fun request(
    params: Map<String, Any>,
    successCB: (list : List<RechargeProduct>) -> Unit,
    errorCB: ((ValueLabel) -> Unit)?
) {
    SkuApi.requestSkuList(
            params,
            { postCancelable { successCB.invoke(it) } }, {
            // The error is copied into a new ValueLabel, and a null errorCB means errors are
            // dropped.
            postCancelable { errorCB?.invoke(ValueLabel(it.value, it.label)) }
        }
    )
}
}
