package app.letter

import com.wantalk.dralatec.R

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatCursor
import app.chat.ChatPageModel
import app.chat.ChatSessionItem
import app.characterlist.BaseListFragment
import app.characterlist.TemplateDefinition
import app.list.event.BindItem
import app.list.event.Reload
import app.list.model.PagedModel
import app.net2.buildApiUrl
import app.network.message.RequestMessage
import app.recycler.AnimatedListAdapter
import app.stats.UbcEventLogger
import app.ui2.ContentView
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.dralatec.widget.CommonErrorView
import letter.LetterItemBinder
import ui.ServiceLocator

class CharacterListFragment : BaseListFragment() {

    private val itemCache = mutableMapOf<Any, Any>()

    override fun clearCache() {
        itemCache.clear()
    }

    private var template = TemplateDefinition(LetterItemViewFactory, LetterMessageFactoryAlt, LetterItemBinder())

    var exposedCards = mutableListOf<ChatSessionItem>()

    override fun createAdapter(): AnimatedListAdapter {
        return LetterAdapter(this, template)
    }

    /**
     * Header loads always restart from lastId 0. Later pages continue from the page model's
     * lastId. With no page model and no header flag, lastId keeps ChatCursor's default.
     */
    fun buildCharacterRequest(pageModel: ChatPageModel?, fromHeader: Boolean): RequestMessage {
        val url = buildApiUrl("/api/dralatec/mail/characterList")
        val cursor = ChatCursor().apply {
            val boxAccountManager = ServiceLocator.get(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager?
            userKey = boxAccountManager?.boxAccount?.uk.orEmpty()
            if (fromHeader) {
                lastId = 0
            } else if (pageModel != null) {
                lastId = pageModel.lastId
            }
        }
        return RequestMessage(
            url,
            1,
            cursor
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addIntentObserver(BindItem::class, LetterIntentListener(this))
        // The BindItem observer is registered before the first Reload is dispatched, so it is in
        // place when that load's items are bound.
        dispatchIntent(Reload(buildCharacterRequest(getHeaderState() as ChatPageModel?, true)))
    }

    override fun createFooterView(): ContentView {
        return FooterView(context).apply {
            setChildFooter(FooterChildView(context).apply {
                emptyTips = getString(R.string.mailbox_not_anymore)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onResume() {
        super.onResume()
        UbcEventLogger.sendDisplayEvent(page = "my_mail", value = "my_mail", ext = UbcEventLogger.buildBaseParams())
    }

    var retryAction: (() -> Unit)? = null
    var refreshAction: (() -> Unit)? = null

    override fun createEmptyView(): CommonErrorView {
        return (super.createEmptyView() as CommonErrorView).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // The bottom margin is the padding dimension plus the status bar height, e.g. 48
                // px + 72 px = 120 px.
                bottomMargin = resources.getDimensionPixelSize(R.dimen.content_view_padding_bottom) +
                    DeviceUtils.ScreenInfo.getStatusBarHeight()
            }
            showCallback = XCallbackRunnerAlt(this@CharacterListFragment)
            hideCallback = YCallbackRunnerAlt(this@CharacterListFragment)
        }
    }

    override fun createLoadingErrorView(): CommonErrorView {
        val view = CommonErrorView(context)
        view.setErrorIcon(R.drawable.bd_emartui_empty_box)
        view.setErrorTips(view.context.resources.getString(R.string.loading_error_tips))
        view.setTipsAlpha(0.8f)
        view.hideRetryView()
        view.gravity = Gravity.CENTER
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also {
            it.bottomMargin = view.resources.getDimensionPixelSize(R.dimen.content_view_padding_bottom) +
                DeviceUtils.ScreenInfo.getStatusBarHeight()
        }
        return view
    }

    override fun createNoNetworkView(): CommonErrorView {
        return (super.createNoNetworkView() as CommonErrorView).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.content_view_padding_bottom) +
                    DeviceUtils.ScreenInfo.getStatusBarHeight()
            }
            showCallback = XCallbackRunner(this@CharacterListFragment)
            hideCallback = YCallbackRunner(this@CharacterListFragment)
        }
    }

    override fun createDataSource(): () -> Any? {
        return LetterItemFactory
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return LetterSpacingDecoration(this)
    }

    /**
     * -1 means no item is pending. getOrNull then yields null and the result is ignored.
     */
    var pendingPosition = -1

    override fun createLoadStrategyFor(pageModel: PagedModel?, fromHeader: Boolean): RequestMessage {
        return buildCharacterRequest(pageModel as ChatPageModel?, fromHeader)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The row is looked up by position, so a stale or out-of-range pendingPosition finds
        // nothing and changes nothing.
        if (requestCode == 101) {
            val item = adapter.items.getOrNull(pendingPosition) as ChatSessionItem?
            if (item != null) {
                val oldUnread = item.unreadTotal
                if (data != null) {
                    // A missing extra falls back to the old count, which counts as no change.
                    val newUnread = data.getIntExtra("unreadCount", oldUnread)
                    if (newUnread != oldUnread) {
                        // Only a drop to zero unread sets status to 1. Any other count keeps the
                        // current status.
                        item.status = if (newUnread == 0) 1 else item.status
                        item.unreadTotal = newUnread
                        // The payload lets the adapter rebind only the changed parts of the row,
                        // not the whole item.
                        adapter.notifyItemChanged(pendingPosition, "updateLetterMessages")
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Each card exposed since the last pause is reported once. The list is then cleared so the
        // same cards are not reported again.
        exposedCards.forEach {
            UbcEventLogger.sendShowEvent(page = "my_mail", value = "mail_card", ext = UbcEventLogger.buildBaseParams(it.id))
        }
        exposedCards.clear()
    }
}
