/*
 * Shows the list of bot chat sessions on top of BaseChatFragment, loading it only while an account
 * is logged in. The base list view is wrapped in a guide layout with a top image, and loading,
 * error and empty views get a matching bottom margin. The initial load starts in
 * onActivityCreated; later resumes, login events and ChatRefreshEvent trigger reloads through
 * dispatch. buildListRequest builds every request, paging by the last item's modifyTime. The
 * fragment also shows a long-press bubble menu, schedules main-thread tasks, and reports page exit
 * and shown sessions to statistics.
 */
package app.mine

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.action.AccountEvent
import app.action.ListAction
import app.binder.ChatItemBinder
import bubble.BubbleMenuItem
import bubble.BubblePopManager
import com.baidu.dralatec.home.discover.view.BubbleContentView.BubbleViewListener
import event.ChatRefreshEvent
import app.model.ChatRequestTarget
import app.parser.ListParser
import app.recycler.ChatAdapter
import app.request.CharacterRequest
import chat.session.ChatSession
import app.account.AccountServiceLocator as AppSettings
import app.state.ItemState
import app.stats.StatisticsUtils
import app.task.ChatTaskRunner
import app.context.Task
import app.template.BaseChatFragment
import app.template.HandlerListener
import app.template.PagingParams
import app.template.TimedPagingModel
import app.url.ChatUrlBuilder
import app.view.ViewDimens
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.widget.bubble.BubblePopView
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.dralatec.home.view.ChattingEmptyView
import com.baidu.dralatec.widget.CommonErrorView
import com.baidu.dralatec.widget.CommonLoadingView

class BotChatFragment : BaseChatFragment() {

    /**
     * Filled from the fragment arguments in onCreate; they stay null when there are no arguments
     * or a key is missing.
     */
    private var param1: String? = null
    private var param2: String? = null
    // The first resume follows the initial load started in onActivityCreated
    private var firstResume = true
    /**
     * Sessions waiting for show reporting; reportAndClearItems sends one show event per entry and
     * then empties the list.
     */
    val shownItems = ArrayList<ChatSession>()

    private val popManager by lazy { BubblePopManager() }
    /**
     * Built on first access with the fragment's context at that moment, so first use should happen
     * while the fragment is attached.
     */
    private val bubbleView by lazy { BubblePopView(context) }
    /**
     * Becomes true only at the end of onActivityCreated, after binders are registered and the
     * first load is dispatched; isPageReady returns it.
     */
    private var isReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Each ChatRefreshEvent dispatches ChatLoadingAction. The registration lasts until
        // onDestroy unregisters it.
        BdEventBus.getDefault().register(this, ChatRefreshEvent::class.java) {
            dispatch(ListAction.ChatLoadingAction)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view fills the guide layout's contentContainer (-1 is MATCH_PARENT) with dp_36
        // on the left and right.
        val mainView = super.onCreateView(inflater, container, savedInstanceState)
        val inflaterView = LayoutInflater.from(context).inflate(R.layout.common_guide_view_layout, null)
        val contentContainer = inflaterView.findViewById<ViewGroup>(R.id.contentContainer)
        val leftRightMargin2 = this.resources.getDimension(R.dimen.dp_36).toInt()
        contentContainer.addView(mainView, ViewGroup.MarginLayoutParams(-1, -1).apply {
            this.leftMargin = leftRightMargin2
            this.rightMargin = leftRightMargin2
        })
        inflaterView.findViewById<ImageView>(R.id.topPartView).apply {
            this.layoutParams = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The top image sits dp_144 below the status bar, so its margin adds the status
                // bar height to the fixed dimension.
                topMargin = this@BotChatFragment.resources.getDimensionPixelSize(R.dimen.dp_144) + DeviceUtils.ScreenInfo.getStatusBarHeight()
            }
        }.also { ViewDimens.setImage(it, R.drawable.chat_top_image) }
        // The list content is offset by dp_70 + dp_63 from the top.
        setTopOffset(resources.getDimensionPixelSize(R.dimen.dp_70) + resources.getDimensionPixelSize(R.dimen.dp_63))
        return inflaterView
    }


    override fun onDestroy() {
        super.onDestroy()
        BdEventBus.getDefault().unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.subscribe(AccountEvent.AccountLoginEvent::class, object : HandlerListener<AccountEvent.AccountLoginEvent>() {
            override fun handleEvent(event: AccountEvent.AccountLoginEvent) {
                // A login reloads the list from the start.
                refreshIfLoggedIn()
            }
        })
        this.subscribe(AccountEvent.AccountLogoutEvent::class, object : HandlerListener<AccountEvent.AccountLogoutEvent>() {
            override fun handleEvent(event: AccountEvent.AccountLogoutEvent) {
            }
        })
        // The binder is registered before the first load below, so the loaded items can be bound.
        this.registerItemBinder(ItemState.ClosedState, ChatItemBinder())
        if (AppSettings.getInstance().isLoggedIn()) {
            // refresh is true, so the request carries lastTime 0 and the list is fetched from the
            // beginning.
            dispatch(ListAction.LoadSuccessAction(buildListRequest(getPagingModel() as TimedPagingModel?, true)))
        }
        isReady = true
    }

    override fun onResume() {
        super.onResume()
        if (AppSettings.getInstance().isLoggedIn()) {
            // The first logged-in resume is skipped because onActivityCreated already loaded. The
            // flag is cleared only when logged in, so if the first resume happens while logged
            // out, the next logged-in resume is skipped as well.
            if (firstResume) {
                firstResume = false
            } else {
                dispatch(ListAction.LoadMoreAction(buildListRequest(getPagingModel() as TimedPagingModel?, true)))
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position =
                    parent.getChildViewHolder(view).bindingAdapterPosition
                // Every item from binding position 1 onward gets a dp_24 gap above it. The first
                // item (0) and a view without a position (-1) get none.
                if (position >= 1) {
                    val resources = this@BotChatFragment.resources
                    val dp_24 = resources.getDimensionPixelSize(R.dimen.dp_24)
                    outRect.top = dp_24
                }
            }
        }
    }

    override fun createAdapter(): ChatAdapter {
        val adapter = super.createAdapter()
        adapter.setup()
        return adapter
    }

    override fun createLoadingView(): CommonLoadingView {
        val commonLoadingView = super.createLoadingView()
        commonLoadingView.layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
            // Loading, error, network-error and empty views all use the same bottom margin: dp_144
            // + status bar height + dp_17 + dp_96.
            this.bottomMargin = commonLoadingView.resources.getDimensionPixelSize(R.dimen.dp_144) + DeviceUtils.ScreenInfo.getStatusBarHeight() + commonLoadingView.resources.getDimensionPixelSize(R.dimen.dp_17) + commonLoadingView.resources.getDimensionPixelSize(R.dimen.dp_96)
        }
        return commonLoadingView
    }

    override fun createErrorView(): CommonErrorView {
        val commonErrorView = super.createErrorView()
        commonErrorView.layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
            // Same bottom margin as the loading view.
            this.bottomMargin = commonErrorView.resources.getDimensionPixelSize(R.dimen.dp_144) + DeviceUtils.ScreenInfo.getStatusBarHeight() + commonErrorView.resources.getDimensionPixelSize(R.dimen.dp_17) + commonErrorView.resources.getDimensionPixelSize(R.dimen.dp_96)
        }
        return commonErrorView
    }

    override fun createNetworkErrorView(): CommonErrorView {
        val commonErrorView = super.createNetworkErrorView()
        commonErrorView.layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
            // Same bottom margin as the loading view.
            this.bottomMargin = commonErrorView.resources.getDimensionPixelSize(R.dimen.dp_144) + DeviceUtils.ScreenInfo.getStatusBarHeight() + commonErrorView.resources.getDimensionPixelSize(R.dimen.dp_17) + commonErrorView.resources.getDimensionPixelSize(R.dimen.dp_96)
        }
        return commonErrorView
    }

    override fun createEmptyView(): ChattingEmptyView {
        val emptyView = ChattingEmptyView(context).apply {
            // The empty view's button click does nothing.
            this.setOnClickBtnListener {
            }
        }
        val layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
            this.bottomMargin = emptyView.resources.getDimensionPixelSize(R.dimen.dp_144) + DeviceUtils.ScreenInfo.getStatusBarHeight() + emptyView.resources.getDimensionPixelSize(R.dimen.dp_17) + emptyView.resources.getDimensionPixelSize(R.dimen.dp_96)
        }
        emptyView.layoutParams = layoutParams
        return emptyView
    }

    override fun createListParser(): ListParser {
        // The parser is created with a no-op callback.
        val onParsed: () -> Unit = {}
        return object : ListParser(onParsed) {}
    }

    override fun buildLoadRequest(target: ChatRequestTarget?, refresh: Boolean): CharacterRequest {
        // target must be null or a TimedPagingModel; any other type makes the cast throw.
        return this.buildListRequest(target as TimedPagingModel?, refresh)
    }

    fun buildListRequest(target: TimedPagingModel?, refresh: Boolean): CharacterRequest {
        val url = ChatUrlBuilder.buildUrl("/api/dralatec/bot/list")
        val params = PagingParams()
        // A refresh always sends lastTime 0. Otherwise lastTime is the last item's modifyTime, so
        // a last item with modifyTime 5000 gives 5000, and an empty list gives 0.
        params.lastTime = if (!refresh) {
            val data = getLastItem() as ChatSession?
            data?.modifyTime ?: 0L
        } else {
            0L
        }
        return CharacterRequest(url, 1, params)
    }

    override fun getEmptyAction(): () -> Unit {
        // The empty action does nothing.
        return {}
    }

    override fun isPageReady(): Boolean {
        return isReady
    }

    override fun onPageExit() {
        super.onPageExit()
        // Leaving the page reports a page event under "chat_page" after the base handling.
        StatisticsUtils.reportPageEvent(pageTab = "chat_page", ext = StatisticsUtils.buildPageExt())
    }

    override fun reportAndClearItems() {
        super.reportAndClearItems()
        // Each collected session is reported as a "chatcard" show with its characterId as text.
        // Clearing afterwards keeps the next call from reporting the same sessions again.
        shownItems.forEach {
            StatisticsUtils.reportShow(pageTab = "chat_page", page = "chatcard", ext = StatisticsUtils.buildExt(it.characterId.toString()))
        }
        shownItems.clear()
    }
    fun getPopupManager(): BubblePopManager {
        return popManager
    }
    fun getBubblePopView(): BubblePopView {
        return bubbleView
    }
    fun scheduleTask(
        delayMs: Long,
        periodMs: Long,
        action: () -> Unit
    ) {
        // The task asks the runner for main-thread execution at Thread.MAX_PRIORITY, with the
        // caller's delay and period.
        ChatTaskRunner.post(
            object : Task {

                override fun runOnMainThread() = true

                override fun priority() = Thread.MAX_PRIORITY

                override fun delayMs() = delayMs

                override fun periodMs() = periodMs

                override fun execute() {
                    // The action still goes through runOnUiThread. When the fragment has no
                    // activity, the action is skipped for that run.
                    activity?.runOnUiThread(action)
                }
            }
        )
    }

    fun showBubbleMenu(view: View, conversationId: String?, onHidden: (() -> Unit)?) {
        // The menu has one entry with id 1. Choosing it calls onHidden, and choosing any entry
        // dismisses the popup.
        val menuList = mutableListOf<BubbleMenuItem>()
        menuList.add(BubbleMenuItem(1, R.drawable.ic_chatlist_delete, getString(R.string.chat_long_click_bubble_del)))
        // The bubble view is shared across calls, so each call replaces the previous listener and
        // data.
        getBubblePopView().setBubbleViewListener(object : BubbleViewListener {
            override fun onItem(index: Int, view: View, data: BubbleMenuItem) {
                if (data.id == 1) {
                    onHidden?.invoke()
                }
                getPopupManager().dismiss()
            }
        })
        getBubblePopView().setData(menuList)
        getPopupManager().setContentView(getBubblePopView())
        getPopupManager().setAnchor(view, view)
        // The popup is anchored to the pressed view, with horizontal offset set to half the view's
        // width.
        getPopupManager().show(false, view.width / 2)
    }

    fun refreshIfLoggedIn() {
        // The reload only happens while the fragment is added and an account is logged in. It
        // requests from lastTime 0 via LoadMoreAction, like later resumes.
        if (isAdded && AppSettings.getInstance().isLoggedIn()) {
            dispatch(ListAction.LoadMoreAction(buildListRequest(getPagingModel() as TimedPagingModel?, true)))
        }
    }

    companion object

}
