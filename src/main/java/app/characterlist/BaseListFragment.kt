/*
 * An abstract list screen that hosts a pull-to-refresh RecyclerView over full-screen loading,
 * empty, error and no-network views, and turns the view model's LiveData states into what is
 * shown. Scroll gestures, footer clicks and header callbacks become intents: dispatchIntent first
 * calls local listeners registered for the intent's class, then sends the intent to
 * SelectionViewModel. The view model's repository is the lazily built RequestProcessor. Its
 * emitted states come back through five observers that onCreateView registers after every view is
 * attached. Subclasses supply the adapter, the data source and the request message built for each
 * page load.
 */
package app.characterlist

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.dralatec.list.arch.ui.WHPullToRefreshRecyclerView
import com.baidu.dralatec.widget.CommonErrorView
import com.baidu.dralatec.widget.CommonLoadingView
import app.list.event.ActionDispatcher
import app.list.event.EventListener
import app.list.event.ItemBase
import app.list.event.PullDownRefresh
import app.list.event.PullUpLoadMore
import app.list.event.PullDefault
import app.list.event.Pulling
import app.list.event.ReleasePull
import app.ui2.ContentView as LoadMoreFooter
import app.chat.landing3.LandingBgFragment
import lifecycle.ListLifecycleCallback
import app.list.FooterState
import app.list.HeaderState
import app.list.ListState
import app.list.ListStateBase
import app.list.ListRefresh
import app.list.ListStateContent
import app.list.ListStateDone
import app.list.ListStateEmpty
import app.list.ListStateError
import app.list.ListStateLoading
import app.list.ListStateRetry
import app.list.load.SelectionViewModel
import app.list.merge.ListMerger
import app.network.message.RequestMessage
import app.network.message.RequestProcessor
import app.list.model.ItemModel
import app.list.model.PagedModel
import video.overlay.Overlay
import video.overlay.OverlayListener
import video.overlay.PopupOverlay
import app.recycler.AnimatedListAdapter
import refresh.ListRefreshManager
import app.ui.view.removeFromParent
import kotlin.reflect.KClass

/**
 * Also forwards overlay show and hide to the PopupOverlay instances that registered themselves,
 * and reports the visible item range to ListRefreshManager whenever scrolling stops or the list is
 * refreshed.
 */
abstract class BaseListFragment : LandingBgFragment(), ActionDispatcher, ListLifecycleCallback, Overlay, OverlayListener {
    var onStateChanged: ((ListStateBase) -> Unit)? = null
    var onNetworkChanged: ((Boolean) -> Unit)? = null

    /**
     * Created once per fragment instance and reused across view recreations, so onCreateView must
     * detach it from any earlier parent before adding it again.
     */
    val pullRefreshView: WHPullToRefreshRecyclerView by lazy { WHPullToRefreshRecyclerView(requireContext()) }

    /**
     * 创建对应列表的数据适配器
     */
    abstract fun createAdapter(): AnimatedListAdapter

    /**
     * 创建列表的分割装饰，默认没有
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * The footer is attached once, when the adapter is first created; binding one of the last
     * items asks for the next page.
     */
    val adapter: AnimatedListAdapter by lazy(PagingStateProvider(this))

    val pageSize: Int = 2

    // 列表条目少于该数量时隐藏底部 footer
    private val minItemCount: Int = 5

    /**
     * First read in observeAll, where it becomes the view model's repository.
     */
    val loadingStrategy: RequestProcessor by lazy(ModelProvider(this))

    open fun createLoadingStrategy(): RequestProcessor {
        return RequestProcessor(createDataSource())
    }

    abstract fun createDataSource(): () -> Any?

    abstract fun createLoadStrategyFor(
        source: PagedModel?, isLoadMore: Boolean
    ): RequestMessage

    /**
     * This full-screen view is separate from adapter.footer; handleListState shows it only for
     * ListStateLoading and ListStateError.
     */
    val footerView: View by lazy { createLoadingErrorView() }

    /**
     * Shown only for ListStateRetry; its callback is a RetryClickListener bound to this fragment.
     */
    val errorView: CommonErrorView by lazy { createNoNetworkView() }

    open fun createNoNetworkView() = CommonErrorView(context).apply {
        setErrorIcon(2131363145)
        setErrorTips((context.resources.getString(2131559538)))
        callback = RetryClickListener(this@BaseListFragment)
        gravity = Gravity.CENTER
    }

    val emptyView: View by lazy { createEmptyView() }

    open fun createEmptyView(): View = CommonErrorView(context).apply {
        setErrorIcon(2131363144)
        setErrorTips((context.resources.getString(2131559537)))
        callback = ReloadClickListener(this@BaseListFragment)
        gravity = Gravity.CENTER
    }

    open fun createLoadingErrorView(): View = CommonErrorView(context).apply {
        setErrorIcon(2131363142)
        setErrorTips((context.resources.getString(2131559536)))
        gravity = Gravity.CENTER
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    open fun createLoadingView() = CommonLoadingView(context)

    val loadingView: CommonLoadingView by lazy { createLoadingView() }

    /**
     * notifyRefresh and notifyPause map the list lifecycle callbacks onto showing or hiding every
     * registered overlay.
     */
    override fun notifyRefresh() {
        show()
    }

    override fun notifyPause() {
        hide()
    }

    override fun show() {
        observers.forEach {
            it.show()
        }
    }

    override fun hide() {
        observers.forEach {
            it.hide()
        }
    }

    /**
     * A set, so an overlay reported as shown twice is stored once; it stays until onOverlayHidden
     * removes it.
     */
    private val observers: MutableSet<PopupOverlay> = mutableSetOf()

    override fun onOverlayShown(observer: PopupOverlay) {
        observers.add(observer)
    }

    override fun onOverlayHidden(observer: PopupOverlay) {
        observers.remove(observer)
    }

    val viewModel: SelectionViewModel by lazy { SelectionViewModel() }

    /**
     * Builds a new FrameLayout root on every call but reuses the lazily created views. A View can
     * have only one parent, so each one is detached first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = FrameLayout(context).also {
        if (pullRefreshView.getParent() != null) {
            pullRefreshView.removeFromParent()
        }
        it.addView(this.pullRefreshView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.pullRefreshView.recyclerView.apply {
            adapter = this@BaseListFragment.adapter
            layoutManager = createLayoutManager()
            // The RecyclerView persists with pullRefreshView, so a decoration is added only when
            // none is present; this stops decorations piling up after the view is recreated.
            createItemDecoration()?.takeIf { itemDecorationCount == 0 }?.apply {
                addItemDecoration(this)
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // When scrolling settles, the current models are reported again with the new
                    // visible range.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewModel.listState.value?.models?.let { models ->
                            handleShowList(models)
                        }
                    }
                }
            })
        }
        this.pullRefreshView.onPullDownHeight = { height, isDragging ->
            dispatchScroll(height, isDragging)
        }
        // Read once here; a later change to pullDownEnable reaches the view only on the next
        // onCreateView.
        this.pullRefreshView.pullDownEnable = isPullDownEnable()
        this.pullRefreshView.pullUpEnable = this.pullUpEnable
        this.pullRefreshView.setHeaderCallback { refreshList() }
        // Added after the list, so in the FrameLayout these views draw over it, and errorView,
        // added last, draws on top.
        it.addToLayout(emptyView)
        it.addToLayout(footerView)
        it.addToLayout(loadingView)
        it.addToLayout(errorView)
        // Runs last because every handler it wires touches the views attached above.
        observeAll()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private var footerMarginBottom: Int = 0

    fun setFooterMarginBottom(marginBottom: Int) {
        footerMarginBottom = marginBottom
        pullRefreshView.footerViewMarginBottom = footerMarginBottom
    }

    /**
     * Reads the old layout params before detaching, so a view kept from an earlier root keeps its
     * size; a view with no params fills the parent.
     */
    fun FrameLayout.addToLayout(childView: View) {
        val params = childView.layoutParams
        (childView.parent as? ViewGroup)?.removeView(childView)
        addView(childView, params ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * The repository is set before any observer attaches. The method names do not match the
     * LiveData they watch: listState goes to handleListState, pageState to the header, actionState
     * to the footer, readyState to pull-up and visibleState to the network callback.
     */
    fun observeAll() {
        viewModel.repository = loadingStrategy
        observeRefreshState()
        observeHeaderState()
        observeListState()
        observeFooterState()
        observeLoadState()
    }

    /**
     * Listeners are looked up by the exact runtime class, so a listener registered for a supertype
     * is not called. Local listeners run before the view model receives the intent.
     */
    override fun dispatchIntent(intent: ItemBase) {
        intentObservers[intent::class]?.forEach {
            @Suppress("UNCHECKED_CAST")
            (it as? EventListener<ItemBase>)?.onEvent(intent)
        }
        viewModel.sendIntent(intent)
    }

    /**
     * While dragging, each height change sends Pulling. On release it sends ReleasePull with the
     * final height and the view's trigger height, so the receiver can compare the two.
     */
    fun dispatchScroll(last: Int, begingDragUpdate: Boolean) {
        if (!begingDragUpdate) {
            dispatchIntent(ReleasePull(last, pullRefreshView.triggerRefreshHeight))
        } else {
            dispatchIntent(Pulling(last))
        }
    }

    /**
     * Sends PullDownRefresh with a request built with isLoadMore set to true from the current
     * source. dispatchLoadMoreFailed below sends PullUpLoadMore with isLoadMore set to false.
     */
    fun dispatchLoadMore() {
        dispatchIntent(
            PullDownRefresh(createLoadStrategyFor(getHeaderState(), true))
        )
    }

    fun dispatchLoadMoreFailed() {
        dispatchIntent(
            PullUpLoadMore(createLoadStrategyFor(getHeaderState(), false))
        )
    }

    fun applyState(state: ListStateBase, strategy: ListMerger) {
        loadingStrategy.setStrategy(state, strategy)
    }

    /**
     * Elements that are not ItemModel are dropped; the first page is always passed as 0.
     */
    private fun handleShowList(list: List<*>) {
        // filterIsInstance makes a new list, so later changes to the state's list do not reach
        // ListRefreshManager.
        showList(list.filterIsInstance<ItemModel>(), 0)
    }

    /**
     * Listeners are grouped by intent class. Adding the same listener twice stores it twice, and
     * it is then called twice per intent.
     */
    private val intentObservers: MutableMap<KClass<*>, ArrayList<EventListener<*>>> = mutableMapOf()

    fun <K : Any, T : EventListener<*>> addIntentObserver(intent: KClass<K>, observer: T) {
        val list = intentObservers[intent] ?: arrayListOf()
        list.add(observer)
        intentObservers[intent] = list
    }

    fun enableFadingEdge() {
        pullRefreshView.recyclerView.setVerticalFadingEdgeEnabled(true)
    }

    /**
     * Simulates a full pull. With a header 150 pixels tall, ReleasePull(150, 150) is sent, so the
     * released height equals the trigger height.
     */
    fun refreshList() {
        scrollToTop()
        pullRefreshView.snapHeaderOpen()
        pullRefreshView.let { dispatchIntent(ReleasePull(it.headerView.height, it.headerView.height)) }
    }

    fun scrollToTop() {
        pullRefreshView.recyclerView.scrollToPosition(0)
    }

    /**
     * If the last model is not an ItemModel, the cast throws a ClassCastException.
     */
    fun getLastItem(): ItemModel? {
        // The result is null when the state or its models is null, or when models is empty.
        return viewModel.listState.value?.models?.lastOrNull() as ItemModel?
    }

    /**
     * Subclasses can override this to decide pull-down without touching the field.
     */
    open fun isPullDownEnable() = pullDownEnable

    fun observeListState() {
        viewModel.actionState.observe(viewLifecycleOwner) {
            handleRefreshState(it)
        }
    }

    /**
     * Returns early when the state code equals the previous one, so a repeated emission changes
     * nothing. Codes other than 0, 2, 3, 4 and 5 are ignored.
     */
    private fun handleRefreshState(pagedAction: FooterState) {
        if (pagedAction.uiState == pagedAction.lastState) {
            return
        }
        // 按底部加载状态码更新 footer
        when (pagedAction.uiState) {
            // Besides showing the footer, code 2 at once sends the next PullUpLoadMore request.
            2 -> {
                adapter.footer?.show()
                adapter.footer?.view?.setOnClickListener(null)
                dispatchLoadMoreFailed()
            }
            3 -> {
                adapter.footer?.pause()
                adapter.footer?.view?.setOnClickListener(null)
            }
            4 -> {
                adapter.footer?.resume()
                // Only in code 4 does the footer react to taps, each tap sending PullDefault;
                // every other handled code clears the click listener.
                adapter.footer?.view?.setOnClickListener {
                    dispatchIntent(PullDefault())
                }
            }
            0 -> {
                adapter.footer?.release()
                adapter.footer?.view?.setOnClickListener(null)
            }
            5 -> {
                adapter.footer?.dismiss()
                adapter.footer?.view?.setOnClickListener(null)
            }
        }
    }

    fun observeFooterState() {
        viewModel.readyState.observe(viewLifecycleOwner) {
            handlePullUpState(it)
        }
    }

    fun observeHeaderState() {
        viewModel.pageState.observe(viewLifecycleOwner) {
            handlePullDownState(it)
        }
    }

    /**
     * When not ready, pull-up is turned off and the footer dismissed. The footer view is hidden
     * below minItemCount models: with 3 models it is GONE, with 5 it is VISIBLE.
     */
    private fun handlePullUpState(isReady: Boolean) {
        if (!isReady) {
            pullRefreshView.pullUpEnable = false
            adapter.footer?.dismiss()
            val itemCount = viewModel.listState.value?.models?.size ?: 0
            if (itemCount < minItemCount) {
                adapter.footer?.view?.visibility = View.GONE
            } else {
                adapter.footer?.view?.visibility = View.VISIBLE
            }
        } else {
            // When ready, the fragment's own pullUpEnable flag decides again, so a flag set to
            // false keeps pull-up off.
            pullRefreshView.pullUpEnable = this.pullUpEnable
            adapter.footer?.view?.visibility = View.VISIBLE
        }
    }

    var pullUpEnable: Boolean = true
    var pullDownEnable: Boolean = true

    /**
     * Uses the same duplicate-code guard as the footer handler. Only code 2 also sends a request;
     * code 3 changes the view alone.
     */
    private fun handlePullDownState(pagedRefresh: HeaderState) {
        if (pagedRefresh.uiState == pagedRefresh.lastState) {
            return
        }
        // 按头部刷新状态码更新下拉头
        when (pagedRefresh.uiState) {
            0 -> {
                pullRefreshView.resetHeader()
            }
            2 -> {
                pullRefreshView.startLoadingMore()
                dispatchLoadMore()
            }
            3 -> pullRefreshView.startLoadingMore()
            4 -> {
                pullRefreshView.startRefreshing()
            }
            5 -> pullRefreshView.stopRefreshing()
        }
    }

    fun observeLoadState() {
        viewModel.visibleState.observe(viewLifecycleOwner) {
            handleNetworkState(it)
        }
    }

    /**
     * The value is forwarded only to onNetworkChanged; no view changes here.
     */
    private fun handleNetworkState(isReady: Boolean) {
        onNetworkChanged?.invoke(isReady)
    }

    fun observeRefreshState() {
        viewModel.listState.observe(viewLifecycleOwner) {
            handleListState(it)
        }
    }

    /**
     * Both states are compared with equals, so an emission whose state matches lastState is
     * skipped without calling onStateChanged.
     */
    private fun handleListState(uiRefreshState: ListState) {
        if (uiRefreshState.uiListState == uiRefreshState.lastState) {
            return
        }
        when (uiRefreshState.uiListState) {
            is ListRefresh -> {
                pullRefreshView.visibility = View.VISIBLE
                // Only a ListRefresh with refresh set replaces the adapter's items; otherwise the
                // adapter keeps its current contents.
                if (uiRefreshState.uiListState.refresh) {
                    @Suppress("UNCHECKED_CAST")
                    adapter.setItems(uiRefreshState.models as List<ItemModel>?)
                }
                uiRefreshState.models?.apply {
                    // Posted so the visible range is read after the RecyclerView has laid out the
                    // new items.
                    pullRefreshView.post {
                        handleShowList(this)
                    }
                }
                footerView.visibility = View.GONE
                emptyView.visibility = View.GONE
                errorView.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadingView.cancelLoading()
                // A null readyState counts as ready here, so the footer stays visible until
                // readyState first emits false.
                if (viewModel.readyState.value == false) {
                    if ((uiRefreshState.models?.size ?: 0) < minItemCount) {
                        adapter.footer?.view?.visibility = View.GONE
                    } else {
                        adapter.footer?.view?.visibility = View.VISIBLE
                    }
                } else {
                    adapter.footer?.view?.visibility = View.VISIBLE
                }
            }
            is ListStateLoading, is ListStateError -> {
                pullRefreshView.visibility = View.GONE
                footerView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadingView.cancelLoading()
                errorView.visibility = View.GONE
            }
            // ListStateContent and ListStateDone show the same loading spinner.
            ListStateContent -> {
                pullRefreshView.visibility = View.GONE
                footerView.visibility = View.GONE
                emptyView.visibility = View.GONE
                errorView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                loadingView.startLoading()
            }
            ListStateRetry -> {
                pullRefreshView.visibility = View.GONE
                footerView.visibility = View.GONE
                emptyView.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadingView.cancelLoading()
                errorView.visibility = View.VISIBLE
            }
            ListStateDone -> {
                pullRefreshView.visibility = View.GONE
                footerView.visibility = View.GONE
                emptyView.visibility = View.GONE
                errorView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                loadingView.startLoading()
            }
            ListStateEmpty -> {
                pullRefreshView.visibility = View.GONE
                footerView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                loadingView.visibility = View.GONE
                loadingView.cancelLoading()
            }
            else -> {}
        }
        onStateChanged?.invoke(uiRefreshState.uiListState)
    }

    /**
     * Wraps a FooterChildView in a FooterView.
     */
    open fun createFooterView(): LoadMoreFooter = FooterView(context).apply {
        val childView = FooterChildView(context)
        setChildFooter(childView)
    }

    /**
     * This value is what dispatchLoadMore and dispatchLoadMoreFailed pass to
     * createLoadStrategyFor.
     */
    fun getHeaderState(): PagedModel? = viewModel.source

    /**
     * 把列表条目和当前可见的位置范围交给 ListRefreshManager
     */
    fun showList(list: List<ItemModel>, firstPage: Int) {
        // Reads both visible positions at the moment of the call, so callers run it once scrolling
        // has stopped or after layout.
        ListRefreshManager.getInstance().handleVisibility(
            list,
            firstPage,
            pullRefreshView.getFirstVisibleItemPosition(),
            pullRefreshView.getLastVisibleItemPosition()
        )
    }

}
