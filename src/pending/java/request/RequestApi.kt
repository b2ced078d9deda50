package request

import app.pay2.PayApi
import recharge.IapPurchaseInfo

/**
 * 提交订单请求
 */
fun request( requestModel: IapPurchaseInfo, successCB : (data : Any?) -> Unit, errorCB : ((data : Any?) -> Unit)? ) {
    // errorCB may be null and is wrapped as is.
    PayApi.submitRequest(
            requestModel,
            SubmitSuccessHandler(successCB),
            SubmitErrorHandler(errorCB)
    )
}

/**
 * 根据订单id加载订单详情
 */
fun requestById(orderId: Long, successCB : () -> Unit, errorCB : ((data : Any?) -> Unit)? ) {
    // successCB takes no argument, so callers get no detail data.
    PayApi.loadOrderDetail(
        orderId,
        DetailSuccessHandler(successCB),
        DetailErrorHandler(errorCB)
    )
}

/**
 * 根据订单id加载订单状态
 */
fun requestByIdWithResult(
    orderId: Long,
    successCB : (data : Any?) -> Unit,
    errorCB : ((data : Any?) -> Unit)? ) {
    PayApi.loadOrderStatus(
        orderId,
        StatusSuccessHandler(successCB),
        StatusErrorHandler(errorCB)
    )
}

/**
 * Takes a String order id, unlike the Long ids above.
 */
fun requestOrder(
    orderId: String,
    successCB: (data : Any?) -> Unit,
    errorCB : ((data : Any?) -> Unit)? ) {
    PayApi.loadOrder(
        orderId,
        OrderSuccessHandler(successCB),
        OrderErrorHandler(errorCB)
    )
}
