package app.chat3

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.async2.postSerialTask
import app.bot.BotConversation
import bubble.BubbleItem
import bubble.BubblePopManager as PopupMenu
import app.characterlist.BaseListFragment
import app.mine.BubblePopViewFactory
import app.mine.DeleteChatRequest
import app.mine.DeleteItemHandler
import app.mine.OpenHomeAction
import app.characterlist.BotListModel
import app.characterlist.BotListParams
import app.characterlist.DataBinder
import app.characterlist.TemplateDefinition
import app.feature.LoginCheckerProvider
import app.list.ListStateFiltered
import app.list.event.InitialLoad
import app.list.event.Reload
import app.list.event.SilentRefresh
import app.list.model.PagedModel
import app.list.event.ListEffect
import event.ChatBadgeEvent
import app.event.LoginEvent
import app.network.message.RequestMessage
import app.net2.buildApiUrl
import app.stats.UbcEventLogger
import app.unread.UnreadEvent
import app.view.ViewUtils
import app.account.AccountServiceLocator
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.widget.bubble.BubblePopView
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.dralatec.home.view.ChattingEmptyView
import com.baidu.dralatec.widget.CommonErrorView
import com.baidu.dralatec.widget.CommonLoadingView

class ChatFragment : BaseListFragment() {

    private var firstArg: String? = null
    private var secondArg: String? = null
    private var unreadCount = 0
    private var lastLoginState: Boolean? = null
    private var lastResume = true

    private val popupMenuLazy = lazy { PopupMenu() }
    private val bubblePopViewLazy = lazy(BubblePopViewFactory(this))

    var pendingExposures: MutableList<BotConversation> = mutableListOf()

    override fun notifyPause() {
        super.notifyPause()
        UbcEventLogger.sendDisplayEvent(
            page = "chat_page",
            source = "chat_page",
            ext = UbcEventLogger.buildBaseParams()
        )
    }

    fun checkLoginStatusChanged() {
        val loggedIn = AccountServiceLocator.get().isLogin()
        if (lastLoginState != null && lastLoginState != loggedIn) {
            dispatchIntent(InitialLoad)
        }
        lastLoginState = loggedIn
    }

    fun resetUnreadCount() {
        unreadCount = 0
        BdEventBus.default.post(ChatBadgeEvent(0))
    }

    override fun createLoadingErrorView(): ChattingEmptyView =
        ChattingEmptyView(context).apply {
            onClickBtnListener = OpenHomeAction(this)
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.chat_empty_top_margin) +
                    DeviceUtils.ScreenInfo.getStatusBarHeight() +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_extra) +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_height)
            }
        }

    fun requestBotList(model: PagedModel?, isRefresh: Boolean): RequestMessage {
        return RequestMessage(
            url = buildApiUrl("/api/dralatec/bot/list"),
            method = 1,
            data = BotListParams().apply {
                modifyTime = if (isRefresh) 0L else {
                    val bot = getLastItem() as BotConversation?
                    bot?.modifyTime ?: 0L
                }
            }
        )
    }

    fun getPopupMenu() = popupMenuLazy.value

    fun getBubblePopView() = bubblePopViewLazy.value

    override fun createAdapter() = ChatAdapter(this, adapterHolder)

    private var adapterHolder = TemplateDefinition(
        viewCreator = ChatItemViewFactory,
        modelCreator = EmptyItemFactory,
        dataBinder = DataBinder()
    )

    fun postTask(botId: Long, chatId: Long, callback: () -> Unit) {
        postSerialTask(
            DeleteChatRequest(
                botId,
                chatId,
                callback,
                this@ChatFragment
            )
        )
    }

    override fun createNoNetworkView() =
        super.createNoNetworkView().apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.chat_empty_top_margin) +
                    DeviceUtils.ScreenInfo.getStatusBarHeight() +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_extra) +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_height)
            }
        }

    override fun createFooterView() = super.createFooterView().apply { refresh() }

    fun showBubbleMenu(view: View, bot: BotConversation, callback: () -> Unit) {
        val items = arrayListOf<BubbleItem>()
        val text = getString(R.string.chat_long_click_bubble_del)
        items.add(BubbleItem(1, R.drawable.characterlist_alp_delete_d3x, text))
        getBubblePopView().setBubbleViewListener(
            DeleteItemHandler(
                bot.characterId.toString(),
                this@ChatFragment,
                callback
            )
        )
        getBubblePopView().setData(items)
        getPopupMenu().setContentView(getBubblePopView())
        getPopupMenu().setAnchor(view, view)
        getPopupMenu().show(false, view.width / 2)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration = SpacingItemDecoration(this)

    fun refreshIfLoggedIn() {
        if (isAdded && LoginCheckerProvider.get().isAvailable()) {
            checkLoginStatusChanged()
            dispatchIntent(
                SilentRefresh(
                    requestBotList(getHeaderState(), true)
                )
            )
        }
    }

    override fun createLoadingView() =
        super.createLoadingView().apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.chat_empty_top_margin) +
                    DeviceUtils.ScreenInfo.getStatusBarHeight() +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_extra) +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_height)
            }
        }

    override fun createEmptyView() =
        super.createEmptyView().apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.chat_empty_top_margin) +
                    DeviceUtils.ScreenInfo.getStatusBarHeight() +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_extra) +
                    resources.getDimensionPixelSize(R.dimen.chat_empty_top_height)
            }
        }

    override fun createLoadStrategyFor(model: PagedModel?, isRefresh: Boolean) =
        requestBotList(model, isRefresh)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addIntentObserver(ListEffect.Add::class, AddEventSubscriber(this))
        addIntentObserver(ListEffect.Remove::class, RemoveEventSubscriber(this))
        applyState(ListStateFiltered, ListMergerImpl())
        if (LoginCheckerProvider.get().isAvailable()) {
            dispatchIntent(
                Reload(
                    requestBotList(getHeaderState(), true)
                )
            )
        }
    }

    fun onLoginEvent(event: LoginEvent) {
        dispatchIntent(InitialLoad)
        resetUnreadCount()
    }

    fun onUnreadEvent(event: UnreadEvent) {
        unreadCount = event.count
        BdEventBus.default.post(ChatBadgeEvent(unreadCount))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstArg = it.getString("param1")
            secondArg = it.getString("param2")
        }
        BdEventBus.default.register(this, LoginEvent::class.java) { onLoginEvent(it) }
        BdEventBus.default.register(this, UnreadEvent::class.java) { onUnreadEvent(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return LayoutInflater.from(context).inflate(R.layout.chat_fragment2, null).apply {
            val viewGroup = findViewById<ViewGroup>(R.id.chatMainScroller)
            val width = this@ChatFragment.resources.getDimension(R.dimen.chat_list_margin).toInt()
            viewGroup.addView(view, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                leftMargin = width
                rightMargin = width
            })
            findViewById<ImageView>(R.id.chatImage).apply {
                // Params that are not margin params are replaced by null
                layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = this@ChatFragment.resources.getDimensionPixelSize(R.dimen.chat_empty_top_margin) +
                        DeviceUtils.ScreenInfo.getStatusBarHeight()
                }
                ViewUtils.setImageRes(this, R.drawable.chat_page_top_bg)
            }
            setFooterMarginBottom(
                this@ChatFragment.resources.getDimensionPixelSize(R.dimen.landing_bar_width) +
                    this@ChatFragment.resources.getDimensionPixelSize(R.dimen.chatting_list_footer_margin_bottom)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BdEventBus.default.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (LoginCheckerProvider.get().isAvailable()) {
            if (!lastResume) {
                checkLoginStatusChanged()
                dispatchIntent(
                    SilentRefresh(
                        requestBotList(getHeaderState(), true)
                    )
                )
            } else {
                lastResume = false
                lastLoginState = AccountServiceLocator.get().isLogin()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun createDataSource(): () -> Any? = ::BotListModel

    override fun notifyRefresh() {
        super.notifyRefresh()
        pendingExposures.forEach { bot ->
            UbcEventLogger.sendShowEvent(
                page = "chat_page",
                value = "chatcard",
                ext = putReddotId(
                    putTheaterInfo(UbcEventLogger.buildBaseParams(bot.botId.toString()), bot),
                    bot
                )
            )
        }
        pendingExposures.clear()
    }

    override fun clearCache() {
        _cachedViews.clear()
    }

    private var _cachedViews = mutableMapOf<Any, Any>()

    companion object
}
