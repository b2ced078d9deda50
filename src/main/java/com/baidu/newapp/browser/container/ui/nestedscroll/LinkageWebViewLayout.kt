/*
 * Connects a web view hosted inside a BrowserContainer to a linkage scrolling system.
 * setBrowserContainer stores the container and registers a listener that turns web view scroll
 * changes into reach-top, reach-bottom and position callbacks on the LinkageChildrenEvents set
 * through setOnLinkageChildrenEvent. The nested helper answers the linkage system's queries and
 * scroll commands by delegating to the layout, which looks up the web view from the container's
 * root view on every call. Until a container is set, heights and offsets read as 0 and scroll
 * commands do nothing.
 */
package com.baidu.newapp.browser.container.ui.nestedscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.browser.BrowserContainerImpl
import app.view2.BrowserContainer
import app.web.scroll.OnScrollChangedListener
import com.baidu.searchbox.ng.browser.NgWebView
import com.baidu.webkit.sdk.WebView
import linkage.LinkageChildren
import linkage.LinkageChildrenEvents
import linkage.LinkageLayout

// Forwards web view scroll changes to the linkage events as top/bottom/position callbacks.
private class ScrollListener(
    private val layout: LinkageWebViewLayout
) : OnScrollChangedListener {

    override fun onScrolled(
        nestedScrollView: View?,
        scrollState: Int,
        scrollX: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        nestedScrollView ?: return
        with(nestedScrollView as WebView) {
            // contentHeight is scaled by density to get pixels. For example, with contentHeight
            // 1000, density 2 and height 1600, the bottom counts as reached once scrollY is at
            // least 400.
            val isScrollToBottom =
                scrollY >= (contentHeight * layout.density).toInt() - height
            // Either condition triggers the bottom callback. For content that cannot scroll at
            // all, both the bottom and top callbacks fire in the same call.
            if (!canScrollVertically(1) || isScrollToBottom) layout.linkageChildrenEvents?.onReachBottom()
            if (!canScrollVertically(-1)) layout.linkageChildrenEvents?.onReachTop()
            // Extent, offset and range are reported on every scroll change, after any edge
            // callbacks.
            layout.linkageChildrenEvents?.onScrollPosition(
                computeVerticalScrollExtent(), computeVerticalScrollOffset(),
                computeVerticalScrollRange()
            )
        }
    }
}

class LinkageWebViewLayout  @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr:Int = 0) : FrameLayout(context, attributeSet, defStyleAttr), LinkageLayout {

    internal var linkageChildrenEvents: LinkageChildrenEvents? = null
    /**
     * Lazy creation means notifyScrollEvent always hands over the same listener instance.
     */
    private val scrollEventListener by lazy {
        ScrollListener(this)
    }

    val density: Float by lazy {
        context!!.resources.displayMetrics.density
    }

    private var browserContainer: BrowserContainer? = null

    private val webViewContentHeight: Int
        get() = ((getWebView()?.contentHeight ?: 0) * density).toInt()

    fun getWebView(): WebView? {
        return (browserContainer?.rootView as? NgWebView)?.currentWebView
    }

    fun getWebViewHeight(): Int = getWebView()?.height ?: 0

    override fun setOnLinkageChildrenEvent(events: LinkageChildrenEvents?) {
        linkageChildrenEvents = events
    }

    /**
     * This scales by the web view's scale rather than by density, and falls back to 1.0 when there
     * is no web view.
     */
    fun getH5TotalHeight() = (contentHeight * (ngWebView?.scale ?: 1.0f)).toInt()

    fun getWebViewScrollY() = getWebView()?.webViewScrollY ?: 0

    private fun getWebViewScrollEvent(): OnScrollChangedListener = scrollEventListener

    fun setBrowserContainer(browserContainer: BrowserContainer) {
        this.browserContainer = browserContainer
        // The listener is registered only when the container is a BrowserContainerImpl.
        notifyScrollEvent()
    }

    override fun getLinkageChildrenHelper() : LinkageChildren = LinkageChildrenHelper(this)

    /**
     * The maximum scroll is the range minus the view height. Scrolling down needs more than 1px
     * left: with range 3000, height 1000 and scrollY 1999, the result is false.
     */
    fun canScrollWebView(direction: Int): Boolean {
        val currentScrollY = ngWebView?.webScrollXY?.get(1) ?: 0
        val h5RealHeight = (ngWebView?.computeVerticalScrollRange() ?: 0) - (ngWebView?.height ?: 0)
        if (h5RealHeight == 0) return false
        return if (direction < 0) {
            currentScrollY > 0
        } else {
            (h5RealHeight - currentScrollY) > 1
        }
    }

    fun notifyScrollEvent() {
        (browserContainer as? BrowserContainerImpl)?.addEvent(getWebViewScrollEvent())
    }

    fun scrollWebViewBy(x: Int, y: Int) {
        getWebView()?.scrollBy(x, y)
    }
    fun scrollWebViewTo(x: Int, y: Int) {
        getWebView()?.scrollTo(x, y)
    }

    val contentHeight: Int
        get() = ngWebView?.contentHeight ?: 0


    private val ngWebView: NgWebView?
        get() = browserContainer?.rootView as? NgWebView

    class LinkageChildrenHelper(private val layout: LinkageWebViewLayout) :
        LinkageChildren {
        /**
         * Always false, so the linkage system relies only on canScroll for this child.
         */
        override fun canChildScroll(): Boolean {
            return false
        }

        override fun canScroll(direction: Int): Boolean {
            return layout.canScrollWebView(direction)
        }

        override fun scrollToTop() {
            layout.scrollWebViewTo(0, 0)
        }

        override fun scrollToBottom() {
            if(layout.canScrollWebView(1)){
                // With a total height of 3000, a view height of 1000 and a scroll of 500, this
                // scrolls by 1500.
                val value = layout.getH5TotalHeight() - layout.getWebViewHeight() - layout.getWebViewScrollY()
                layout.scrollWebViewBy(0, value)
            }
        }

        override fun stopFling(target: View) {
            // A zero-velocity fling is used to halt any fling in progress.
            layout.getWebView()?.flingScroll(0, 0)
        }

        override  fun getScrollOffset() : Int {
            return layout.getWebViewScrollY()
        }

        override fun scrollByDelta(target: View, delta: Int) {
            val scrollY = layout.getWebViewScrollY()
            // Clamps upward deltas so the scroll never goes above 0. For example, scrollY 30 with
            // delta -50 becomes -30, while positive deltas pass through unchanged.
            val delta =
                if (scrollY + delta < 0) -scrollY
                else delta

            layout.scrollWebViewBy(0, delta)
        }

        override fun flingByVelocity(target: View, velocity: Int) {
            layout.getWebView()?.flingScroll(0, velocity)
        }
    }
}
