package app.pay2

import app.async2.postSerialTask
import recharge.IapPurchaseInfo

/**
 * Results and failures come back untyped, as Any?, from CreateOrderTask.
 */
fun submitRequest(
    requestModel: IapPurchaseInfo,
    successCB: (Any?) -> Unit,
    onFailure: ((Any?) -> Unit)?
) {
    postSerialTask(
        CreateOrderTask(
            requestModel = requestModel,
            onFailure = onFailure,
            onSuccss = successCB,
        )
    )
}

/**
 * Posts a CancelAgreementTask for productId; successCB receives no result value.
 */
fun loadOrderDetail(
    productId: Long,
    successCB: () -> Unit,
    onFailure: ((Any?) -> Unit)?
) {
    postSerialTask(
        CancelAgreementTask(
            productId = productId,
            onFailure = onFailure,
            onSuccss = successCB
        )
    )
}

/**
 * Goes through GetAgreementTask keyed by productId; loadOrder is the lookup by orderId.
 */
fun loadOrderStatus(
    productId: Long,
    successCB: (Any?) -> Unit,
    onFailure: ((Any?) -> Unit)?
) {
    postSerialTask(
        GetAgreementTask(
            productId = productId,
            onFailure = onFailure,
            onSuccss = successCB
        )
    )
}

fun loadOrder(
    orderId: String,
    successCB: (Any?) -> Unit,
    onFailure: ((Any?) -> Unit)?
) {
    postSerialTask(
        GetOrderTask(
            orderId = orderId,
            onFailure = onFailure,
            onSuccss = successCB
        )
    )
}
