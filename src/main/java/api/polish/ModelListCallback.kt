/*
 * Wraps the success callback so that each loaded list is posted as a ModelListDelivery through
 * postCancelable instead of being called directly.
 */
package api.polish

import app.async2.postCancelable
import app.inspiration.ContentPayload

class ModelListCallback(
    private val callback: (List<ContentPayload>) -> Unit
) : ((List<ContentPayload>) -> Unit) {
    override fun invoke(p1: List<ContentPayload>) {
        onModelsLoaded(p1)
    }

    // 投递任务，将模型列表交给成功回调
    fun onModelsLoaded(modelList: List<ContentPayload>) {
        postCancelable(ModelListDelivery(callback, modelList))
    }
}
