/*
 * Each order call goes straight to the matching PayApi method, with the same arguments in the same
 * order. No threading or result changes happen here, and a null errorCB is handed on unchanged.
 */
package request

import app.pay2.PayApi
import app.value.ValueLabel
import recharge.IapPurchaseInfo
import recharge.PayOrder

object RequestApi {
/**
 * 提交订单请求
 */
fun request( requestModel: IapPurchaseInfo, successCB : (data : PayOrder) -> Unit, errorCB : ((data : ValueLabel) -> Unit)? ) {
    // errorCB may be null and is passed on as is.
    PayApi.submitRequest(
            requestModel,
            successCB,
            errorCB
    )
}

/**
 * 根据订单id加载订单详情
 */
fun requestById(orderId: Long, successCB : () -> Unit, errorCB : ((data : ValueLabel) -> Unit)? ) {
    PayApi.loadOrderDetail(
        orderId,
        successCB,
        errorCB
    )
}

/**
 * 根据订单id加载订单状态
 */
fun requestByIdWithResult(
    orderId: Long,
    successCB : (data : Int) -> Unit,
    errorCB : ((data : ValueLabel) -> Unit)? ) {
    PayApi.loadOrderStatus(
        orderId,
        successCB,
        errorCB
    )
}

/**
 * Unlike the other order lookups, this one takes the order id as a String and passes it to
 * PayApi.loadOrder.
 */
fun requestOrder(
    orderId: String,
    successCB: (data : Int) -> Unit,
    errorCB : ((data : ValueLabel) -> Unit)? ) {
    PayApi.loadOrder(
        orderId,
        successCB,
        errorCB
    )
}
}
