/*
 * Wraps each pay request in a task object built from the caller's arguments and callbacks, then
 * hands it to postSerialTask. Each method returns at once; results arrive only through successCB
 * or the nullable onFailure.
 */
package app.pay2

import app.async2.postSerialTask
import app.value.ValueLabel
import recharge.IapPurchaseInfo
import recharge.PayOrder

object PayApi {
/**
 * Results and failures come back from CreateOrderTask as the order or a ValueLabel.
 */
fun submitRequest(
    requestModel: IapPurchaseInfo,
    successCB: (PayOrder) -> Unit,
    onFailure: ((ValueLabel) -> Unit)?
) {
    postSerialTask(
        CreateOrderTask(
            request = requestModel,
            error = onFailure,
            success = successCB,
        )
    )
}

/**
 * Posts a CancelAgreementTask for this product; its success callback takes no value.
 */
fun loadOrderDetail(
    productId: Long,
    successCB: () -> Unit,
    onFailure: ((ValueLabel) -> Unit)?
) {
    postSerialTask(
        CancelAgreementTask(
            productId = productId,
            error = onFailure,
            success = successCB
        )
    )
}

/**
 * Posts a GetAgreementTask whose Int result goes to successCB.
 */
fun loadOrderStatus(
    productId: Long,
    successCB: (Int) -> Unit,
    onFailure: ((ValueLabel) -> Unit)?
) {
    postSerialTask(
        GetAgreementTask(
            productId = productId,
            error = onFailure,
            success = successCB
        )
    )
}

/**
 * Keyed by an order id string, not a product id; posts a GetOrderTask with an Int result.
 */
fun loadOrder(
    orderId: String,
    successCB: (Int) -> Unit,
    onFailure: ((ValueLabel) -> Unit)?
) {
    postSerialTask(
        GetOrderTask(
            orderId = orderId,
            error = onFailure,
            success = successCB
        )
    )
}
}
