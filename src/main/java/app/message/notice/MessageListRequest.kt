/*
 * Suspends a list request until the IM SDK's notification load calls back, passing msgId as the
 * cursor. MessageListCallback moves that cursor to the page's last id, so repeated calls page
 * forward.
 */
package app.message.notice

import android.content.Context
import android.util.Log
import app.splash.DebugConfig
import app.network.message.RequestMessage
import app.network.message.RequestProcessor
import app.list.model.PagedModel
import kotlinx.coroutines.suspendCancellableCoroutine

class MessageListRequest(
    val responseModelFactory: () -> PagedModel
) : RequestProcessor(responseModelFactory) {

    /**
     * Starts at 0 for the first page.
     */
    var msgId = 0L

    override suspend fun request(context: Context?, message: RequestMessage): Any? {
        if (DebugConfig.debug) {
            Log.d(
                "IMMessageListRepos",
                "请求参数：msgid: $msgId"
            )
        }
        return suspendCancellableCoroutine<Any?> { cancelContinuation ->
            MessageModule.loadNotifications(
                msgId,
                MessageListCallback(this, cancelContinuation)
            )
        }
    }
}
