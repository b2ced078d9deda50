/*
 * Connects the web view inside a browser container to AndroidX nested scrolling and provides a
 * slide-down close for the activity. Every nested-scrolling method forwards to a
 * NestedScrollingChildHelper built on the container's root view. When that root is not an
 * NgWebView no helper exists, so calls report false or do nothing. Construction builds the helper,
 * enables it, then registers a touch listener that is given this host.
 */
package app.web.scroll

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import app.view2.BrowserContainer
import com.baidu.searchbox.ng.browser.NgWebView

class BrowserNestedScrollHost(
    val hostActivity: Activity,
    private val contentView: View,
    private val browserContainer: BrowserContainer,
) : NestedScrollingChild3 {

    var startX = 0
    var startY = 0
    var lastX = 0
    var lastY = 0
    var dragging = false

    val containerView = browserContainer.view
    /**
     * Two-element x/y buffers, shaped like the consumed and offsetInWindow arrays the dispatch
     * methods take.
     */
    val scrollConsumed = IntArray(2)
    val scrollOffset = IntArray(2)

    /**
     * Distance in pixels, scaled to this display, that a pointer must move before a motion counts
     * as a drag.
     */
    val touchSlop = ViewConfiguration.get(hostActivity).scaledTouchSlop

    private var nestedHelper: NestedScrollingChildHelper? = null

    /**
     * The helper must exist before the enable call below, or that setter would find null and
     * nested scrolling would stay off.
     */
    init {
        (getWebView())?.let { nestedHelper = NestedScrollingChildHelper(it) }
        isNestedScrollingEnabled = true
        browserContainer.setTouchListener(TouchListener(this))
    }

    fun getWebView(): NgWebView? = browserContainer.rootView as? NgWebView

    /**
     * 获取WebView实例
     * @return WebView实例，或null
     */
    fun getScrollTarget(): View? {
        val root = browserContainer.rootView
        // Resolves the innermost view: the current page's web view, else the page itself, else the
        // NgWebView. An NgWebView with no current page returns itself.
        val v = root as? NgWebView ?: return null
        val webView = v.currentWebView ?: return v
        return webView.getWebView() ?: webView
    }


    fun slideOutContent() {
        // For an 1800 px tall view the target y is 1800, one full height down; the animator starts
        // by itself.
        val distance = contentView.measuredHeight.toFloat()
        contentView.animate().y(distance).setInterpolator(DecelerateInterpolator())
            .setDuration(240L).setListener(AnimationEndListener {
                // The override runs right after finish so that it applies to this close.
                hostActivity.finish()
                hostActivity.overrideCloseTransition()
            })
    }

    private fun Activity.overrideCloseTransition() {
        // Zero animation resources on both paths mean no window animation follows the slide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                0
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    /**
     * The overrides below forward to the helper; with no helper, boolean calls return false and
     * Unit ones do nothing.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        nestedHelper?.dispatchNestedFling(velocityX, velocityY, consumed) ?: false

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        nestedHelper?.dispatchNestedPreFling(velocityX, velocityY) ?: false

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int,
    ) = nestedHelper?.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type) ?: false

    /**
     * This variant has no result, so it yields Unit when the helper is absent.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int, consumed: IntArray,
    ) = nestedHelper?.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
    ) ?: Unit

    override fun hasNestedScrollingParent(type: Int) =
        nestedHelper?.hasNestedScrollingParent(type) ?: false

    override fun isNestedScrollingEnabled() = nestedHelper?.isNestedScrollingEnabled ?: false

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedHelper?.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int, type: Int) =
        nestedHelper?.startNestedScroll(axes, type) ?: false

    override fun stopNestedScroll(type: Int) {
        nestedHelper?.stopNestedScroll(type)
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?,
    ) = nestedHelper?.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow) ?: false

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int,
    ) = nestedHelper?.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
    ) ?: false

    override fun hasNestedScrollingParent() = nestedHelper?.hasNestedScrollingParent() ?: false

    override fun startNestedScroll(axes: Int) = nestedHelper?.startNestedScroll(axes) ?: false

    /**
     * Only this untyped stop clears scrollOffset; stopNestedScroll(type) leaves it unchanged.
     */
    override fun stopNestedScroll() {
        nestedHelper?.stopNestedScroll()
        scrollOffset[0] = 0
        scrollOffset[1] = 0
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?,
    ) = nestedHelper?.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow
    ) ?: false

    /**
     * Runs the callback on animation end and ignores the other listener events.
     */
    private class AnimationEndListener(
        private val onEnd: () -> Unit,
    ) : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) = onEnd()
    }

}
