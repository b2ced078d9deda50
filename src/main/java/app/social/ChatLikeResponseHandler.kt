/*
 * Passes the raw response body, which may be null, to TaskExecutor. ChatLikeResultCheck is the
 * task and ChatLikeErrorReporter is the failure handler.
 */
package app.social

import app.async2.TaskExecutor
import app.value.ValueLabel

internal class ChatLikeResponseHandler(
    private val onError: ((ValueLabel) -> Unit)?,
    private val onSuccess: () -> Unit,
) : (String?) -> Unit {

    override fun invoke(json: String?) {
        handleResponse(json)
    }

    fun handleResponse(json: String?) {
        TaskExecutor.execute(
            task = ChatLikeResultCheck(json, onError, onSuccess),
            onFailure = ChatLikeErrorReporter(onError)
        )
    }
}
