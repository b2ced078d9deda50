/*
 * Shows a two-column staggered feed that pages through a feed endpoint with a cursor, and draws
 * each item through a LayoutRegistry keyed by layout string. The registry is built lazily once and
 * shared by the adapter and by the data source, which uses it to create an item model for each
 * layout key. Display tracking is gathered in subscriptions from two paths: the banner binders'
 * show listeners, and the BindItem observer registered in onActivityCreated. The list is reported
 * and cleared on each notifyRefresh. The loading, empty, error and no-network views all get the
 * same bottom margin: tab height plus status bar plus two dimens.
 */
package app.chat3

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.characterlist.BaseListFragment
import app.characterlist.TemplateDefinition
import app.discover.binder.BannerBinder
import app.discover.binder.RecommendBinder
import app.discover.binder.TheaterBinder
import app.feed.card.IndexedEntry
import app.feed.card.LastIdSection
import app.feed.card.PageCursor
import app.feed.track.trackFeedShow
import app.list.event.BindItem
import app.list.event.Reload
import app.list.model.PagedModel
import app.network.message.RequestMessage
import app.net2.buildApiUrl
import app.recycler.RegistryTemplateAdapter
import app.stats.UbcEventLogger
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.wanhua.widget.CharacterEmptyView
import layout.LayoutRegistry
import textutil.StringUtils
import android.content.Context
import android.graphics.Rect
import app.feed.card.CardSection
import app.feed.card.ItemSource
import app.feed.card.PosterInfo
import app.feed.card.TheaterItem2
import app.list.event.EventListener
import app.list.event.ItemBase
import app.list.model.ItemModel
import app.list.model.LayoutItemModel as ItemModel2
import com.baidu.dralatec.home.discover.binder.DiscoverBannerView
import com.baidu.dralatec.list.template.BiserialRecommendItemView
import com.baidu.dralatec.list.template.BiserialTheaterItemView

class DiscoverFragment : BaseListFragment() {

    /**
     * Built on the first getSectionRegistry call, so the adapter and LayoutLookupFunction get the
     * same registry instance.
     */
    private val sectionRegistryLazy = lazy(FeedConfigProvider(this))

    // 非刷新请求沿用的分页游标，取自最后一项的非空游标
    private var lastFeedCursor = "0"

    /**
     * Pixel gaps read by SpacingItemDecoration. For example, the left column gets left 5 and right
     * 25, and the right column gets left 25 and right 5, so the gap between columns is 50 and each
     * outer edge is 5.
     */
    private val headerHeight = 50
    private val footerHeight = 5

    // 待上报展示埋点的条目，notifyRefresh 时逐条上报后清空
    private val subscriptions = mutableListOf<IndexedEntry>()

    val itemSpacing = resources.getDimensionPixelSize(2131232254)

    val edgeSpacing = resources.getDimensionPixelSize(2131232267)

    /**
     * Sends the page display event after the base pause handling.
     */
    override fun notifyPause() {
        super.notifyPause()
        UbcEventLogger.sendDisplayEvent(
            page = "discover_2_page",
            source = "discover_2_page",
            ext = UbcEventLogger.buildBaseParams()
        )
    }

    /**
     * Fills the parent but stops above the bottom area by the same sum used for the other state
     * views.
     */
    override fun createLoadingErrorView() =
        CharacterEmptyView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.bottom_tab_height_default) +
                        ScreenInfo.getStatusBarHeight() +
                        resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_118) +
                        resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_119)
            }
        }

    /**
     * Chooses lastId in three ways. On refresh it is "0", and lastFeedCursor is left unchanged. A
     * last item with a non-blank lastId, say "abc", is stored and sent as "abc". A null item or a
     * blank id resends the previous cursor, which starts as "0".
     */
    fun buildFeedRequest(lastItem: LastIdSection?, refresh: Boolean): RequestMessage {
        return RequestMessage(
            buildApiUrl("/api/dralatec/feed/box"), 1,
            PageCursor().apply {
                lastId = when {
                    refresh -> "0"
                    lastItem != null && !StringUtils.isBlank(lastItem.lastId) -> {
                        lastFeedCursor = lastItem.lastId
                        lastFeedCursor
                    }
                    else -> lastFeedCursor
                }
            }
        )
    }

    /**
     * Maps four layout keys to a view factory, a model factory and a binder. The two BannerBinder
     * instances add each shown item to subscriptions.
     */
    fun createSectionRegistry() = LayoutRegistry().apply {
        registerLayout("common_theater", TemplateDefinition(
            TheaterItemViewFactory,
            ItemHolderFactory,
            TheaterBinder()
        ))
        registerLayout("activity", TemplateDefinition(
            DiscoverBannerViewFactory,
            BlankHolderFactory,
            BannerBinder().also { it.setOnItemShowListener(AppendItemAction(this@DiscoverFragment)) }
        ))
        registerLayout("creator_recommend", TemplateDefinition(
            RecommendViewFactory,
            PlaceholderHolderFactory,
            RecommendBinder()
        ))
        registerLayout("business_ad", TemplateDefinition(
            HomeBannerViewFactory,
            FallbackHolderFactory,
            BannerBinder().also { it.setOnItemShowListener(AddItemAction(this@DiscoverFragment)) }
        ))
    }

    fun getSectionRegistry() = sectionRegistryLazy.value

    /**
     * The fragment is passed twice to the adapter along with the shared registry.
     */
    override fun createAdapter() = RegistryTemplateAdapter(
        getSectionRegistry(), this, this
    )

    /**
     * Same full-size layout and bottom margin as the error view, set on the base no-network view.
     */
    override fun createNoNetworkView() = super.createNoNetworkView().also {
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            bottomMargin = it.resources.getDimensionPixelSize(R.dimen.bottom_tab_height_default) +
                    ScreenInfo.getStatusBarHeight() +
                    it.resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_118) +
                    it.resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_119)
        }
    }

    /**
     * The footer's empty tip shows the discovery_more_data string.
     */
    override fun createFooterView() = FooterView(context).apply {
        setChildFooter(FooterChildView(context).apply {
            emptyTips = getString(R.string.discovery_more_data)
        })
    }

    override fun createItemDecoration() : RecyclerView.ItemDecoration = SpacingItemDecoration(this)

    /**
     * Two vertical spans. GAP_HANDLING_NONE stops the layout manager from moving items around to
     * fill gaps between columns.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
        setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
    }

    override fun createLoadingView() = super.createLoadingView().also {
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            bottomMargin = it.resources.getDimensionPixelSize(R.dimen.bottom_tab_height_default) +
                    ScreenInfo.getStatusBarHeight() +
                    it.resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_118) +
                    it.resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_119)
        }
    }

    override fun createEmptyView() = super.createEmptyView().also {
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            bottomMargin = it.resources.getDimensionPixelSize(R.dimen.bottom_tab_height_default) +
                    ScreenInfo.getStatusBarHeight() +
                    it.resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_118) +
                    it.resources.getDimensionPixelSize(R.dimen.bd_zhidao_height_default_119)
        }
    }

    /**
     * The model must be a LastIdSection or null. Any other type fails the cast with
     * ClassCastException.
     */
    override fun createLoadStrategyFor(model: PagedModel?, refresh: Boolean) =
        buildFeedRequest(model as LastIdSection?, refresh)

    /**
     * The BindItem observer is added before the first Reload is dispatched. That Reload is a
     * refresh request, so its lastId is "0".
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addIntentObserver(BindItem::class, IntentRouter(this))
        dispatchIntent(Reload(buildFeedRequest(getLastItem() as LastIdSection?, true)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base list view is nested inside content_layout2's content container, and the wrapper
        // is what this method returns.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.content_layout2, null)
        contentView.findViewById<ViewGroup>(R.id.content).addView(rootView, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        val stateBgView = contentView.findViewById<View>(R.id.state_bg)
        // The state background is pushed down by the tab height plus the status bar height.
        stateBgView.layoutParams = (stateBgView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.bottom_tab_height_default) +
                    ScreenInfo.getStatusBarHeight()
        }
        // Reserves space below the footer equal to the sum of two card dimens.
        setFooterMarginBottom(
            resources.getDimensionPixelSize(R.dimen.bdcard_filled_text_field_min_height) +
                    resources.getDimensionPixelSize(R.dimen.bdcard_filled_text_field_min_width)
        )
        return contentView
    }

    /**
     * The base list uses this factory to create its paged model, which buildFeedRequest later
     * reads as the last item.
     */
    override fun createDataSource(): () -> Any? = LayoutProviderFactory(this)

    // ---- 缓存 ----

    private val viewCache = mutableMapOf<Any?, Any?>()

    /**
     * Each collected entry is reported once here. Clearing afterwards keeps it from being reported
     * again on the next refresh.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        subscriptions.forEach { trackFeedShow(it) }
        subscriptions.clear()
    }

    override fun clearCache() = viewCache.clear()

    /**
     * Drops cached entries with the view, so a new view starts with an empty cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Model factory for "common_theater". Each holder lazily creates a TheaterItem2 as its data.
     */
    object ItemHolderFactory : () -> ItemModel2 {
        override fun invoke(): ItemModel2 {
            return ItemModel2({ TheaterItem2() })
        }
    }


    /**
     * Model factory for "creator_recommend", backed by CardSection.
     */
    object PlaceholderHolderFactory : () -> ItemModel2 {
        override fun invoke(): ItemModel2 {
            return ItemModel2({ CardSection() })
        }
    }

    object HomeBannerViewFactory : (Context) -> DiscoverBannerView {
        override fun invoke(context: Context): DiscoverBannerView {
            return DiscoverBannerView(context)
        }
    }

    object TheaterItemViewFactory : (Context) -> BiserialTheaterItemView {
        override fun invoke(context: Context): BiserialTheaterItemView {
            return BiserialTheaterItemView(context)
        }
    }

    object RecommendViewFactory : (Context) -> BiserialRecommendItemView {
        override fun invoke(context: Context): BiserialRecommendItemView {
            return BiserialRecommendItemView(context)
        }
    }

    /**
     * View factory for "activity", which builds the same view type as HomeBannerViewFactory.
     */
    object DiscoverBannerViewFactory : (Context) -> DiscoverBannerView {
        override fun invoke(context: Context): DiscoverBannerView {
            return DiscoverBannerView(context)
        }
    }

    /**
     * Model factory for "activity", backed by PosterInfo.
     */
    object BlankHolderFactory : () -> ItemModel2 {
        override fun invoke(): ItemModel2 {
            return ItemModel2({ PosterInfo() })
        }
    }

    /**
     * Model factory for "business_ad", backed by CardSection.
     */
    object FallbackHolderFactory : () -> ItemModel2 {
        override fun invoke(): ItemModel2 {
            return ItemModel2({ CardSection() })
        }
    }

    private class SpacingItemDecoration(private val hostConfig: DiscoverFragment) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only adapter positions 0 and 1 get a top gap, as the first row. spanIndex falls back
            // to 0 when the params are not staggered-grid params, so such a view is spaced like a
            // left-column item.
            val position = parent.getChildAdapterPosition(view)
            val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            val spanIndex = lp?.spanIndex ?: 0
            // only the first row (one item per span) gets a top gap
            if (position == 0 || position == 1) {
                outRect.top = hostConfig.headerHeight
            }
            outRect.bottom = hostConfig.headerHeight
            if (spanIndex == 0) {
                outRect.left = hostConfig.footerHeight
                outRect.right = hostConfig.headerHeight / 2
            } else {
                outRect.left = hostConfig.headerHeight / 2
                outRect.right = hostConfig.footerHeight
            }
        }
    }

    private class FeedConfigProvider(private val host: DiscoverFragment) : () -> LayoutRegistry {

        override fun invoke(): LayoutRegistry {
            return host.createSectionRegistry()
        }
    }

    private class IntentRouter(private val host: DiscoverFragment) : EventListener<ItemBase> {

        /**
         * Registered only for BindItem in onActivityCreated, so each event is cast to BindItem.
         */
        override fun onEvent(item: ItemBase) {
            handleIntent(item as BindItem)
        }

        /**
         * Uses holder.enabled as a once-per-holder flag. For example, a holder bound at position 3
         * whose source has four IndexedEntry items gets all four ranked 3 and queued. Later binds
         * of that holder add nothing. The flag is set even when getItems returns null, so that
         * holder is never checked again.
         */
        fun handleIntent(intent: BindItem) {
            val holder = intent.model as? ItemModel2
            if (holder != null) {
                val source = holder.data
                // the source's items are added only once per holder
                if (source is ItemSource && !holder.enabled) {
                    val entries = source.getItems()?.filterIsInstance<IndexedEntry>()
                    if (entries != null) {
                        entries.forEach { entry -> entry.rank = intent.pos }
                        host.subscriptions.addAll(entries)
                    }
                    holder.enabled = true
                }
            }
        }
    }

    /**
     * Each invoke returns a new LastIdSection that resolves layout keys through the shared
     * registry.
     */
    private class LayoutProviderFactory(private val host: DiscoverFragment) : () -> LastIdSection {

        override fun invoke(): LastIdSection {
            return LastIdSection(LayoutLookupFunction(host))
        }

        private class LayoutLookupFunction(private val host: DiscoverFragment) : (String) -> ItemModel? {

            /**
             * Returns null for a layout key that is not registered. Otherwise it returns a fresh
             * model from that layout's model creator.
             */
            override fun invoke(layout: String): ItemModel? {
                return host.getSectionRegistry().getLayout(layout)?.modelCreator?.invoke() as ItemModel?
            }

        }

    }

    /**
     * Show listener for "business_ad" banners. The item is queued until the next notifyRefresh
     * reports it.
     */
    private class AddItemAction(private val host: DiscoverFragment) : (IndexedEntry) -> Unit {
        override fun invoke(item: IndexedEntry) {
            host.subscriptions.add(item)
        }
    }

    /**
     * Show listener for "activity" banners, with the same queuing as AddItemAction.
     */
    private class AppendItemAction(private val host: DiscoverFragment) : (IndexedEntry) -> Unit {
        override fun invoke(item: IndexedEntry) {
            host.subscriptions.add(item)
        }
    }


}
