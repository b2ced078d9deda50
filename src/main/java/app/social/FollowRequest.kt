/*
 * Builds the follow form post for one uk and action and sends it with app.http.post.
 * FollowResponseHandler receives the response body and FollowFailureHandler receives failures.
 * Invoking the object runs send.
 */
package app.social

import app.value.ValueLabel

internal class FollowRequest(
    private val uk: String,
    private val action: Int,
    private val onError: ((ValueLabel) -> Unit)?,
    private val onSuccess: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        send()
    }

    fun send() {
        val url = app.http.UrlHelper.buildUrl(
            "/api/us/activity/follow",
            lanrenex.AppConfig2.HostConfig.baseUrl()
        )

        // The action is sent as its decimal string, so 0 becomes "0".
        val params = mapOf(
            "uk" to uk,
            "action" to action.toString(),
        )

        app.http.post(
            url = url,
            formParams = params,
            succeedCallback = FollowResponseHandler(onError, onSuccess),
            failedCallback = FollowFailureHandler(onError),
        )
    }
}
