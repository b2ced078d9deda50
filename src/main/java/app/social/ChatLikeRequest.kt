/*
 * Builds the chat-like form post for one nid and action and sends it with app.http.post.
 * ChatLikeResponseHandler receives the response body and ChatLikeFailureHandler receives failures.
 * Invoking the object runs send.
 */
package app.social

import app.value.ValueLabel

internal class ChatLikeRequest(
    private val nid: String,
    private val action: Int,
    private val onError: ((ValueLabel) -> Unit)?,
    private val onSuccess: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        send()
    }

    fun send() {
        val url = app.http.UrlHelper.buildUrl(
            "/api/us/activity/chatLike",
            lanrenex.AppConfig2.HostConfig.baseUrl()
        )
        // The action is sent as its decimal string, so 1 becomes "1".
        val params = mapOf(
            "nid" to nid,
            "action" to action.toString(),
        )
        app.http.post(
            url = url,
            formParams = params,
            succeedCallback = ChatLikeResponseHandler(onError, onSuccess),
            failedCallback = ChatLikeFailureHandler(onError),
        )
    }
}
