/*
 * Supplies the chat list's row-view and blank-model factories, and subscribers for the list
 * effects that ChatAdapter dispatches. A bound row adds its conversation to the fragment's pending
 * exposures, and a clicked row sends a click event. Rows whose model is not a BotConversation are
 * ignored.
 */
package app.chat3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.baidu.android.util.android.ActivityUtils
import app.bot.BotConversation
import app.list.event.EventListener
import app.list.event.ListEffect
import app.mine.ChatDefaults
import app.net2.buildApiUrl
import app.net2.post
import app.stats.UbcEventLogger
import app.ui.util.showToast
import bubble.BubbleMenuItem
import bubble.ItemActionListener
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.dralatec.home.view.ChattingEmptyView
import com.baidu.dralatec.list.template.ChatItemView
import com.baidu.wanhua.network.HttpPostBodyType

object ChatItemViewFactory : (Context) -> ChatItemView {
    override fun invoke(context: Context): ChatItemView = ChatItemView(context)
}

object EmptyItemFactory : () -> BotConversation {
    override fun invoke(): BotConversation = BotConversation()
}

/** A bound row is queued once for the exposure report that notifyRefresh sends. */
class AddEventSubscriber(private val fragment: ChatFragment) : EventListener<ListEffect.Add> {
    override fun onEvent(intent: ListEffect.Add) {
        (intent.model as? BotConversation)?.run {
            // extraFlag marks a conversation that is already queued, so rebinding the same object
            // while scrolling back adds it only once.
            if (!extraFlag) {
                fragment.pendingExposures.add(this)
                extraFlag = true
            }
        }
    }
}

/** A clicked row is reported as a chat card click. */
class RemoveEventSubscriber(private val fragment: ChatFragment) : EventListener<ListEffect.Remove> {
    override fun onEvent(intent: ListEffect.Remove) {
        (intent.model as? BotConversation)?.run {
            // Clicks are not deduplicated: every tap sends one event, tagged with the
            // conversation's characterId as text.
            UbcEventLogger.sendClickEvent(
                page = ChatDefaults.CLICK_REAL_PAGE,
                value = ChatDefaults.CLICK_REAL_VALUE,
                ext = UbcEventLogger.buildBaseParams(characterId.toString())
            )
        }
    }
}
