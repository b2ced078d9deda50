package app.chat3

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.feed.card.CardSection
import app.feed.card.IndexedEntry
import app.feed.card.ItemSource
import app.feed.card.LastIdSection
import app.feed.card.PosterInfo
import app.feed.card.TheaterItem2

import app.list.event.BindItem
import app.list.event.EventListener
import app.list.event.ItemBase

import app.list.model.ItemModel
import app.list.model.LayoutItemModel as ItemModel2

import com.baidu.dralatec.home.discover.binder.DiscoverBannerView
import com.baidu.dralatec.list.template.BiserialRecommendItemView
import com.baidu.dralatec.list.template.BiserialTheaterItemView

import layout.LayoutRegistry

class DiscoverFragment : FeedListFragment3() {

    private val feedConfigProvider = FeedConfigProvider(this)
    private val layoutProviderFactory = LayoutProviderFactory(this)
    /**
     * This must stay below layoutProviderFactory, because property initializers run in declaration
     * order and would otherwise pass a not-yet-set value.
     */
    private val subscriptions = SubscriptionList(layoutProviderFactory, AppendItemAction(this))
    private val headerHeight = 50
    private val footerHeight = 5

    override fun createSectionRegistry(): LayoutRegistry {
        val layoutRegistry = LayoutRegistry()
        layoutRegistry.registerLayout(LayoutFactory.RECOMMEND, R.layout.item_biserial_recommend)
        layoutRegistry.registerLayout(LayoutFactory.THEATER, R.layout.item_biserial_theater)
        layoutRegistry.registerLayout(LayoutFactory.BANNER, R.layout.view_banner)
        // Keys with no registered layout fall back to the recommend layout.
        layoutRegistry.setDefaultLayout(LayoutFactory.RECOMMEND to R.layout.item_biserial_recommend)
        return layoutRegistry
    }

    object ItemHolderFactory : () -> ItemModel2 {
        override fun invoke(): ItemModel2 {
            return ItemModel2({ TheaterItem2() })
        }
    }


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

    object DiscoverBannerViewFactory : (Context) -> DiscoverBannerView {
        override fun invoke(context: Context): DiscoverBannerView {
            return DiscoverBannerView(context)
        }
    }

    object BlankHolderFactory : () -> ItemModel2 {
        override fun invoke(): ItemModel2 {
            return ItemModel2({ PosterInfo() })
        }
    }

    object FallbackHolderFactory : () -> ItemModel2 {
        override fun invoke(): ItemModel2 {
            return ItemModel2({ CardSection() })
        }
    }

    private class SpacingItemDecoration(private val hostConfig: DiscoverFragment) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Rect offsets are in raw pixels, so 50 and 5 are not scaled by screen density.
            val position = parent.getChildAdapterPosition(view)
            val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            // If the params are not staggered-grid params, the item is treated as the left column.
            val spanIndex = lp?.spanIndex ?: 0
            // only the first row (one item per span) gets a top gap
            if (position == 0 || position == 1) {
                outRect.top = hostConfig.headerHeight
            }
            // With two spans the inner sides get headerHeight / 2 each (25 + 25 = 50), so the gap
            // between columns matches the 50 px row gap. The outer edges get footerHeight (5 px).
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
            // Each call builds a fresh registry rather than reusing one.
            return host.createSectionRegistry()
        }
    }

    private class IntentRouter(private val host: DiscoverFragment) : EventListener<ItemBase> {

        override fun onEvent(item: ItemBase) {
            // Only BindItem events are expected here; any other ItemBase throws
            // ClassCastException.
            handleIntent(item as BindItem)
        }

        fun handleIntent(intent: BindItem) {
            val holder = intent.model as? ItemModel2
            if (holder != null) {
                val source = holder.model
                // the source's items are added only once per holder
                if (source is ItemSource && !holder.consumed) {
                    val x = source.getItems()
                    if (x != null) {
                        // Each item takes the position of the event that delivered it as its rank.
                        x.forEach { y -> y.rank = intent.pos }
                        host.subscriptions.addAll(x)
                    }
                    // This is set even when getItems() returns null, so that source is never asked
                    // again.
                    holder.consumed = true
                }
            }
        }
    }

    private class LayoutProviderFactory(private val host: DiscoverFragment) : () -> LastIdSection {

        override fun invoke(): LastIdSection {
            return LastIdSection(LayoutLookupFunction(host))
        }

        private class LayoutLookupFunction(private val host: DiscoverFragment) : (String) -> ItemModel? {

            override fun invoke(layout: String): ItemModel? {
                // Returns null when no layout is registered for the key or it has no model
                // factory.
                return host.sectionRegistry.getLayout(layout)?.createModel?.invoke()
            }

        }

    }

    private class AddItemAction(private val host: DiscoverFragment) : (IndexedEntry) -> Unit {
        override fun invoke(item: IndexedEntry) {
            host.subscriptions.add(item)
        }
    }

    private class AppendItemAction(private val host: DiscoverFragment) : (IndexedEntry) -> Unit {
        override fun invoke(item: IndexedEntry) {
            host.subscriptions.add(item)
        }
    }


}
