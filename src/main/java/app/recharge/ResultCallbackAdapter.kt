package app.recharge

import payrequest.StringResultCallback

/**
 * 结果回调适配器，将 `(Int, String?) -> Unit` 回调转换为 [StringResultCallback]
 *
 * 成功时 status=0 并传入响应消息，失败时 status=-1 并传入错误消息
 *
 * @param callback 业务方提供的结果回调，可为 null（不关心结果）
 */
class ResultCallbackAdapter(
    private val callback: ((Int, String?) -> Unit)?
) : StringResultCallback {

    override fun onError(errMsg: String?) {
        // Error maps to -1 and success to 0. A null callback drops both.
        callback?.invoke(-1, errMsg)
    }

    override fun onSuccess(message: String?) {
        callback?.invoke(0, message)
    }
}
