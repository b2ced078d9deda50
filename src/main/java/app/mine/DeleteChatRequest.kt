/*
 * Sends a delete request for one bot and character pair and acts on the outcome. Success runs the
 * caller's callback, and failure shows a toast. Both outcomes are handed to
 * ChatTaskRunner.postMain rather than run directly inside the HTTP callbacks.
 */
package app.mine

import app.chat3.ChatFragment
import com.baidu.wanhua.network.HttpPostBodyType
import task.ChatTaskRunner
import http.ChatUrlBuilder
import http.HttpClient
import chat.toast.ToastUtils

class DeleteChatRequest(
    private val botId: Long,
    private val characterId: Long,
    private val onSuccess: () -> Unit,
    private val fragment: ChatFragment
) : () -> Unit {

    override fun invoke() = sendDelete()

    private fun sendDelete() {
        // The body is JSON with botId and characterId, and both the response text and the error
        // code are ignored. If the fragment has no context when the failure arrives, no toast is
        // shown.
        HttpClient.post(
            host = ChatUrlBuilder.build(ChatDefaults.REQUEST_DELETE_URI),
            params = mapOf(
                "botId" to botId,
                "characterId" to characterId
            ),
            httpBodyType = HttpPostBodyType.JSON,
            success = { _: String ->
                ChatTaskRunner.postMain { onSuccess() }
            },
            failure = { _: Int, _: String ->
                ChatTaskRunner.postMain { fragment.context?.let { ToastUtils.showToast(it, ChatDefaults.TOAST_TEXT_DELETE_FAILURE) } }
            }
        )
    }
}
