/*
 * Receives one page of notifications from the IM SDK and stores the last message id on the request
 * as the next paging cursor. It then resumes the suspended request with a ResponseMessage whose
 * list model wraps each notification in an item.
 */
package app.message.notice

import android.util.Log
import app.splash.DebugConfig
import app.network.message.ResponseMessage
import com.baidu.android.imsdk.notification.NotificationMsgData
import kotlinx.coroutines.CancellableContinuation

class MessageListCallback(
    private val request: MessageListRequest,
    private val continuation: CancellableContinuation<Any?>
) : Function2<List<NotificationMsgData>, Boolean, Unit> {

    override fun invoke(list: List<NotificationMsgData>, hasMore: Boolean) {
        if (DebugConfig.debug) {
            Log.d(
                "IMMessageListRepos",
                "请求到数据：count: ${list.size}, hasMore: $hasMore"
            )
        }

        if (list.isNotEmpty()) {
            // The cursor comes from the last item, so an empty page leaves the previous msgId
            // unchanged.
            list.lastOrNull()?.msg?.msgId?.let {
                request.msgId = it
            }
        }
        continuation.resumeWith(Result.success(
            ResponseMessage(
                0,
                (request.responseModelFactory.invoke() as NotificationListItem).apply {
                    this.hasMore = hasMore
                    list.map {
                        NotificationMessageItem().apply {
                            this.notification = it
                        }
                    }.forEach {
                        items.add(it)
                    }
                }
            )
        ))
    }
}
