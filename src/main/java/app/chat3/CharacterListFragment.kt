/*
 * Shows a paged feed of character cards and builds the feed requests for it, on top of the base
 * list fragment's load, error, empty and no-network handling. The adapter registers one layout
 * type, and the item intents it emits go to the bind and click handlers added in
 * onActivityCreated. Every request comes from buildRequest, which reads sortType and keeps a
 * cursor that carries over between pages. The status views are pushed up by the status bar, tab
 * bar and spacing heights. notifyPause reloads when the login state has changed, and notifyRefresh
 * sends the queued show events.
 */
package app.chat3

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.characterlist.BaseListFragment
import app.characterlist.LastIdPageState
import app.characterlist.ListToolbar
import layout.LayoutRegistry as MultiTypeAdapter
import app.characterlist.TemplateDefinition
import app.characterlist.UploadPageState
import app.list.event.BindItem
import app.list.event.ClickItem
import app.list.event.InitialLoad
import app.list.event.Reload
import app.list.model.LayoutItemModel as ItemModel2
import app.list.model.PagedModel
import app.net2.buildApiUrl
import app.network.message.RequestMessage
import app.feature.LoginCheckerProvider
import app.recycler.AnimatedListAdapter
import app.recycler.RegistryTemplateAdapter
import app.stats.UbcEventLogger
import app.ui.util.setDebouncedClickListener
import border.ViewBorderHelper
import bubble.BubblePopup
import chat.status.BusEvent
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.dralatec.home.discover.view.BubbleContentView
import com.baidu.dralatec.list.container.CommonCharacterDataBinder
import com.baidu.wanhua.widget.CharacterEmptyView
import com.baidu.dralatec.widget.CommonErrorView
import com.baidu.dralatec.widget.CommonLoadingView
import textutil.StringUtils

class CharacterListFragment : BaseListFragment() {
    /**
     * 0, 1 and 2 map to "recommend", "new" and "hot" in getListType, and any other value maps to
     * an empty string. The value is sent with every request.
     */
    var sortType = 0
    var tipView: View? = null
    var actionView: View? = null
    /**
     * Persists across calls and starts at "0". Only the continuation path of buildRequest updates
     * it, and only from a non-blank lastId.
     */
    var cursor: String = "0"
    /**
     * Drained by notifyRefresh, which logs one show event per item and then clears the list, so
     * each queued item is reported once.
     */
    val pendingItems = ArrayList<ItemModel2>()
    var isSortChanged = false
    /**
     * Stays null until the first notifyPause, so the first pass only records the state. A reload
     * happens only when a later pass sees a different value.
     */
    var lastLoggedIn: Boolean? = null

    /**
     * Built on first access, which happens when createAdapter hands it to the
     * RegistryTemplateAdapter.
     */
    val adapter2: MultiTypeAdapter by lazy {
        createMultiTypeAdapter()
    }

    val loadingDialog: BubblePopup by lazy {
        BubblePopup()
    }

    val bubbleView: BubbleContentView by lazy {
        createBubbleView()
    }

    /**
     * Registers only the "common_character" key, which pairs the view factory, the header factory
     * and the data binder into one template.
     */
    fun createMultiTypeAdapter(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            registerLayout(
                "common_character",
                TemplateDefinition(
                    CharacterViewFactory,
                    HeaderInfoFactory,
                    CommonCharacterDataBinder()
                )
            )
        }
    }

    fun createBubbleView(): BubbleContentView {
        val context = requireContext()
        val bubbleView = BubbleContentView(context)
        bubbleView.bubbleViewListener = BubbleItemClickListener(this)
        return bubbleView
    }

    /**
     * The view fills its parent, minus a bottom margin. The loading, no-network and empty views
     * repeat the same calculation.
     */
    override fun createLoadingErrorView(): CharacterEmptyView {
        return CharacterEmptyView(context).apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            val tabBottomUnit = resources.getDimensionPixelSize(R.dimen.discover_list_tab_bottom_unit)
            val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
            val spacing4dp = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
            val tabBarHeight = resources.getDimensionPixelSize(R.dimen.common_tab_bar_height)
            // For example, a 24 px status bar, 48 px tab bar, 4 px spacing and 10 px tab bottom
            // unit give an 86 px bottom margin.
            val calculation = statusBarHeight + tabBarHeight + spacing4dp + tabBottomUnit
            layoutParams.bottomMargin = calculation
            this.layoutParams = layoutParams
        }
    }

    override fun createNoNetworkView(): CommonErrorView {
        val emptyView = super.createNoNetworkView().apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            val tabBottomUnit = resources.getDimensionPixelSize(R.dimen.discover_list_tab_bottom_unit)
            val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
            val spacing4dp = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
            val tabBarHeight = resources.getDimensionPixelSize(R.dimen.common_tab_bar_height)
            val calculation = statusBarHeight + tabBarHeight + spacing4dp + tabBottomUnit
            layoutParams.bottomMargin = calculation
            this.layoutParams = layoutParams
        }
        return emptyView
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return SpacingItemDecoration(this)
    }

    override fun createLoadingView(): CommonLoadingView {
        val loadingView = super.createLoadingView().apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            val tabBottomUnit = resources.getDimensionPixelSize(R.dimen.discover_list_tab_bottom_unit)
            val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
            val spacing4dp = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
            val tabBarHeight = resources.getDimensionPixelSize(R.dimen.common_tab_bar_height)
            val calculation = statusBarHeight + tabBarHeight + spacing4dp + tabBottomUnit
            layoutParams.bottomMargin = calculation
            this.layoutParams = layoutParams
        }
        return loadingView
    }

    override fun createEmptyView(): View {
        // The view comes from the base class, and only its layout params are replaced. The margin
        // is set inside the params block rather than afterwards.
        return super.createEmptyView().apply {
            this.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                val tabBottomUnit = resources.getDimensionPixelSize(R.dimen.discover_list_tab_bottom_unit)
                val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
                val spacing4dp = resources.getDimensionPixelSize(R.dimen.dimen_4dp)
                val tabBarHeight = resources.getDimensionPixelSize(R.dimen.common_tab_bar_height)
                val calculation = statusBarHeight + tabBarHeight + spacing4dp + tabBottomUnit
                this.bottomMargin = calculation

            }
        }
    }

    override fun createDataSource(): () -> Any? {
        return LayoutProviderFactory(this)
    }

    override fun createAdapter(): AnimatedListAdapter {
        return RegistryTemplateAdapter(adapter2, this, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are added before the first Reload below is dispatched.
        addIntentObserver(BindItem::class, IntentHandler(this))
        addIntentObserver(ClickItem::class, RoleCardIntentHandler())
        initListener()
        // Passing true means the first request ignores the header state's lastId and starts from
        // "0".
        val pageState = getHeaderState() as LastIdPageState?
        dispatchIntent(Reload(buildRequest(pageState, true)))
    }

    override fun createLoadStrategyFor(
        page: PagedModel?,
        responseHandler: Boolean
    ): RequestMessage {
        // page must be null or a LastIdPageState, because any other PagedModel type makes this
        // cast throw.
        val pageState = page as LastIdPageState?
        return buildRequest(pageState, responseHandler)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base list view is nested into the inflated root's item_2 container with 8dp side
        // margins. The root is returned, not the base view.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val rootView = LayoutInflater.from(context).inflate(R.layout.discover_recommend_root_view, null)

        //配置 ContentView
        val contentContainer = rootView.findViewById<ViewGroup>(R.id.item_2)
        val horizontalMargin = resources.getDimension(R.dimen.dimen_8dp).toInt()
        contentContainer.addView(view, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            leftMargin = horizontalMargin
            rightMargin = horizontalMargin
        })

        //刷新浮层view
        val footerView = rootView.findViewById<View>(R.id.loading_view)
        // The top margin equals the status bar plus tab bar height. The bottom status views add a
        // 4dp gap and the tab bottom unit to this same sum.
        footerView.layoutParams = (footerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
            val tabBarHeight = resources.getDimensionPixelSize(R.dimen.common_tab_bar_height)
            val calculation = statusBarHeight + tabBarHeight
            this.topMargin = calculation
        }
        // The footer's bottom margin is the loading view height plus 6dp.
        setFooterMarginBottom(resources.getDimensionPixelSize(R.dimen.common_loading_view_height) +
                resources.getDimensionPixelSize(R.dimen.dimen_6dp))

        tipView = rootView.findViewById<View>(R.id.view_tab_tip)

        ViewBorderHelper.applyBorder(rootView, tipView, resources.getDimensionPixelSize(R.dimen.rounded_border_width));
        // Tapping the tip view runs SearchClickAction. The tap is debounced, so quick repeat taps
        // do not fire it again.
        tipView?.setDebouncedClickListener(block = SearchClickAction)

        actionView = rootView.findViewById<View>(R.id.view_tab_action)
        ViewBorderHelper.applyBorder(rootView, actionView, resources.getDimensionPixelSize(R.dimen.rounded_border_width));

        // Both the tip view and the action view get a border of rounded_border_width, drawn
        // relative to the root view.
        actionView?.setDebouncedClickListener(block = FilterRefreshAction(this@CharacterListFragment))
        // The subscription is paired with the unregister in onDestroy. Each BusEvent dismisses
        // loadingDialog.
        registerEventBus()
        return rootView
    }

    override fun notifyPause() {
        super.notifyPause()
        val loggedIn = LoginCheckerProvider.getInstance().isLoggedIn()
        // If the user logged in or out since the last pause, the list returns to its initial state
        // and reloads from lastId "0".
        if (lastLoggedIn != null && lastLoggedIn != loggedIn) {
            dispatchIntent(InitialLoad)
            dispatchIntent(
                Reload(
                    buildRequest(
                        getHeaderState() as LastIdPageState?,
                        true
                    )
                )
            )
        }
        lastLoggedIn = loggedIn
        // The tip view shows only while the user is logged out.
        tipView?.visibility = if (loggedIn) View.GONE else View.VISIBLE

        val params = UbcEventLogger.buildBaseParams().apply {
            put("list_type", getListType())
        }
        // A display event is sent on every notifyPause, tagged with the list type for the current
        // sortType.
        UbcEventLogger.sendDisplayEvent(page = "discover_page", value = "character_list", ext = params)
    }

    override fun onDestroy() {
        super.onDestroy()
        BdEventBus.default.unregister(this)
    }

    fun registerEventBus() {
        BdEventBus.default.register(this, BusEvent::class.java, 1) {
            loadingDialog.dismiss()
        }
    }

    fun initListener() {
        onNetworkChanged = LoadResultCallback(this)
    }

    /**
     * When responseHandler is true, the request resets to lastId "0" and leaves cursor and
     * uploadIds untouched. Otherwise it continues from cursor and sends the recent item ids, so
     * the same cursor can be resent.
     */
    fun buildRequest(
        pageState: LastIdPageState?,
        responseHandler: Boolean
    ): RequestMessage {
        val url = buildApiUrl("/api/dralatec/character/feed")
        val uploadState = UploadPageState()
        if (responseHandler) {
            uploadState.lastId = "0"
            uploadState.sortType = sortType
        } else {
            // A blank lastId keeps the previous cursor. For example, after a page ending at "abc",
            // a page whose lastId is blank still sends "abc".
            if (pageState != null && !StringUtils.isBlank(pageState.lastId)) {
                cursor = pageState.lastId
            }
            // Only the ids of the last 20 loaded items are sent along
            val uploadIds = pageState?.items?.takeLast(20)?.mapNotNull { item -> (item as? ItemModel2)?.id } ?: ArrayList()
            uploadState.uploadIds = uploadIds.toMutableList()
            uploadState.lastId = cursor
            uploadState.sortType = sortType
        }
        // Every request targets the same feed path. Only the upload state differs between a reset
        // and a continuation.
        return RequestMessage(url, 0, uploadState)
    }

    override fun notifyRefresh() {

        super.notifyRefresh()

        // The base refresh runs first, and then each queued item is logged as a rolecard show
        // event tagged with the current list type.
        pendingItems.forEach { item ->
            UbcEventLogger.sendShowEvent(
                page = "discover_page",
                value = "rolecard",
                ext = UbcEventLogger.buildBaseParams(item.id).apply {
                    put("list_type", getListType())
                }
            )
        }
        pendingItems.clear()
    }

    /**
     * Both views are null until onCreateView has run, so a toolbar created earlier holds nulls.
     */
    fun createToolbar() = ListToolbar(tipView, actionView)

    /**
     * The same mapping tags the display events and the show events, so both always reflect the
     * current sortType.
     */
    fun getListType(): String {
        return if (sortType == 0) {
            "recommend"
        } else if (sortType == 1) {
            "new"
        } else {
            if (sortType == 2) {
                "hot"
            } else {
                ""
            }
        }
    }
}
