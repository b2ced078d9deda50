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

/**
 * Deletes one bot conversation on the server (/api/dralatec/bot/del); onSuccess runs on the main
 * thread, a failure shows a toast.
 */
class DeleteBotRequest(
    private val botId: Long,
    private val characterId: Long,
    private val onSuccess: () -> Unit,
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        post(
            url = buildApiUrl(ChatDefaults.REQUEST_DELETE_URI),
            params = mapOf("botId" to botId, "characterId" to characterId),
            bodyType = HttpPostBodyType.JSON,
            success = { fragment.activity?.runOnUiThread(onSuccess) },
            error = { _, _ ->
                fragment.activity?.runOnUiThread {
                    fragment.context?.let { showToast(it, ChatDefaults.TOAST_TEXT_DELETE_FAILURE) }
                }
            }
        )
    }
}

/**
 * The long-press menu of a chat row: the delete item asks for confirmation, then runs onDelete.
 */
class DeleteItemHandler(
    private val bot: BotConversation,
    private val fragment: ChatFragment,
    private val onDelete: () -> Unit
) : ItemActionListener {
    override fun onItemClick(itemModel: BubbleMenuItem) {
        val chatId = bot.characterId.toString()
        UbcEventLogger.sendClickEvent(
            page = ChatDefaults.CLICK_PANEL_PAGE,
            value = ChatDefaults.CLICK_PANEL_COMMAND,
            ext = UbcEventLogger.buildBaseParams(chatId)
        )
        fragment.getPopupMenu().dismiss()
        if (itemModel.id != ChatDefaults.CLICK_PANEL_TYPE_DELETE) return
        val context = fragment.context ?: return
        BdAlertDialog.Builder(context)
            .k(context.getString(ChatDefaults.DIALOG_TEXT_DELETE_CHAT_CARD))
            .e(context.getString(ChatDefaults.DIALOG_TEXT_DELETE_CHAT_CARD_INFO))
            .b(BdAlertDialog.b(context.getString(ChatDefaults.DIALOG_BUTTON_DELETE_CANCEL), object : BdAlertDialog.d {
                override fun a(view: View) {}
            }))
            .b(BdAlertDialog.b(context.getString(ChatDefaults.DIALOG_BUTTON_DELETE_TEXT), object : BdAlertDialog.d {
                override fun a(view: View) {
                    UbcEventLogger.sendClickEvent(
                        page = ChatDefaults.CLICK_PANEL_DELETE_PAGE,
                        value = ChatDefaults.CLICK_PANEL_DELETE_COMMAND,
                        ext = UbcEventLogger.buildBaseParams(chatId)
                    )
                    onDelete()
                }
            }))
            .create()
            .show()
    }
}

/** A bound row is queued once for the exposure report that notifyRefresh sends. */
class AddEventSubscriber(private val fragment: ChatFragment) : EventListener<ListEffect.Add> {
    override fun onEvent(intent: ListEffect.Add) {
        (intent.model as? BotConversation)?.run {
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
            UbcEventLogger.sendClickEvent(
                page = ChatDefaults.CLICK_REAL_PAGE,
                value = ChatDefaults.CLICK_REAL_VALUE,
                ext = UbcEventLogger.buildBaseParams(characterId.toString())
            )
        }
    }
}

/** The empty chat list's button: back to the home page's discovery tab. */
class OpenDiscoveryAction(private val emptyView: ChattingEmptyView) : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivitySafely(
            emptyView.context,
            Intent().apply {
                setClassName(emptyView.context, "com.baidu.dralatec.home.MainActivity")
                putExtras(Bundle().apply { putString("current_tab", "discovery") })
            }
        )
    }
}
