/*
 * Hands the stored model list to the success callback when the posted task runs.
 */
package api.polish

import app.inspiration.ContentPayload

class ModelListDelivery(
    private val callback: (List<ContentPayload>) -> Unit,
    private val models: List<ContentPayload>
) : (() -> Unit) {
    override fun invoke() {
        notifyModels()
    }

    // 将成功结果交给回调
    fun notifyModels() {
        callback.invoke(models)
    }
}
