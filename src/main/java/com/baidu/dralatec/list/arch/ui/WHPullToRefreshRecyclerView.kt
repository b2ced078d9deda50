/*
 * Stacks a header view above a RecyclerView and moves the whole layout's own scroll offset while
 * the list sits at its top or bottom, so a drag shows the header or nudges the content.
 * onInterceptTouchEvent decides, once the finger passes the touch slop, whether to take the
 * gesture. onTouchEvent then turns each move into pullDownBy or pullUpBy at two thirds of the
 * finger distance. Those methods change scrollY, which goes negative as the header is revealed.
 * They report abs(scrollY) to the callbacks with true during moves, and onTouchEvent reports it
 * with false on release.
 */
package com.baidu.dralatec.list.arch.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.abs

class WHPullToRefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val headerView: HeaderView = HeaderView(context)
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Updated on every move, so onTouchEvent works with per-event deltas rather than totals.
     */
    private var lastTouchY = 0f
    /**
     * Kept from ACTION_DOWN, so the slop test in onInterceptTouchEvent measures the whole drag.
     */
    private var downTouchY = 0f
    private var dragging = false

    private val recyclerViewLazy = lazy {
        RecyclerView(context)
    }

    /**
     * Set only in onInterceptTouchEvent; onTouchEvent clears it and reads it on release to decide
     * whether to send the final callback.
     */
    private var pulling = false
    var pullDownEnable = true
    var pullUpEnable = true

    /**
     * Upper bound, in pixels, on abs(scrollY) for a downward pull.
     */
    var pullDownMaxDistance = 600
    var onPullDownHeight: ((Int, Boolean) -> Unit)? = null
    var onPullUpHeight: ((Int, Boolean) -> Unit)? = null

    val recyclerView: RecyclerView by recyclerViewLazy
    val triggerRefreshHeight
        get() = headerView.getTriggerRefreshHeight()

    var footerViewMarginBottom = 0

    init {
        addView(headerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        addView(recyclerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun snapHeaderOpen() {
        pullDownBy(headerView.height.toFloat())
    }

    fun getFirstVisibleItemPosition(): Int {
        return when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // The array has at least two slots; element 0 holds the first visible position of
                // the first span, and a negative value is reported as -1.
                val first = IntArray(lm.spanCount.coerceAtLeast(2)) { -1 }
                lm.findFirstVisibleItemPositions(first)
                first[0].takeIf { it >= 0 } ?: -1
            }
            else -> -1
        }
    }

    fun getLastVisibleItemPosition(): Int {
        return when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val last = IntArray(lm.spanCount.coerceAtLeast(2)) { -1 }
                lm.findLastVisibleItemPositions(last)
                // Takes the largest position across all spans, since the spans end at different
                // items.
                last.maxOrNull() ?: -1
            }
            else -> -1
        }
    }

    fun isAtTop(): Boolean {
        return !recyclerView.canScrollVertically(-1)
    }

    fun isAtBottom(): Boolean {
        return !recyclerView.canScrollVertically(1)
    }

    fun pullUpBy(distance: Float) {
        if (!pullUpEnable) return
        // Moves only when scrollY - distance would drop below zero, and then exactly back to zero.
        // For example, scrollY -40 with distance -10 gives -30, so it scrolls by 40; otherwise the
        // offset stays put.
        val deltaY = if (scrollY.toFloat() - distance < 0.0f)
            -scrollY else 0
        scrollBy(0, deltaY)
        onPullUpHeight?.invoke(abs(scrollY), true)
    }

    fun pullDownBy(distance: Float) {
        if (!pullDownEnable) return
        val newPos = scrollY - distance
        // Traces: from 0 with distance 30, newPos is -30, within 600, so it scrolls -30. From -590
        // with 30, newPos is -620, so it scrolls -10 to stop at -600. From -20 with -30, newPos is
        // 10, so it returns to 0.
        val deltaY = if (newPos > 0.0) {
            -scrollY
        } else if (abs(newPos) <= pullDownMaxDistance ) {
            -distance.toInt()
        } else if (abs(scrollY) < pullDownMaxDistance ) {
            -pullDownMaxDistance - scrollY
        } else {
            0
        }
        scrollBy(0, deltaY)
        onPullDownHeight?.invoke(abs(scrollY), true)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downTouchY = ev.y
                lastTouchY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                val yDiff = ev.y - downTouchY
                if (abs(yDiff) > ViewConfiguration.get(context).scaledTouchSlop) {
                    dragging = true
                    when {
                        // At the top, the gesture is taken if the header is already showing or the
                        // finger moves down; at the bottom, if offset or the finger moves up.
                        isAtTop() -> {
                            pulling = if (!pullDownEnable) false else
                                abs(scrollY) > 0 || yDiff > 0.5f
                        }
                        isAtBottom() -> {
                            pulling = if (!pullUpEnable) false else
                                abs(scrollY) > 0 || yDiff < -0.5f
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                pulling = false
                dragging = false
            }
        }
        return pulling
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The header is shifted up by its own height so that it rests just above the visible area,
        // and a negative scrollY brings it into view.
        super.onLayout(changed, left, top, right, bottom)
        // layout the header view
        headerView.layout(
            headerView.left,
            headerView.top - headerView.height,
            headerView.right,
            headerView.bottom - headerView.height
        )
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downTouchY = ev.y
                lastTouchY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                val yDiff = ev.y - lastTouchY
                lastTouchY = ev.y
                when {
                    pullDownEnable && isAtTop() -> {
                        // Dividing by 1.5 makes the content follow the finger at two thirds of its
                        // speed.
                        pullDownBy(yDiff / 1.5f)
                    }
                    pullUpEnable && isAtBottom() -> {
                        pullUpBy(yDiff / 1.5f)
                    }
                    else -> {
                        pulling = false
                        // Returning false hands the rest of the gesture back when the list is at
                        // neither edge.
                        return false
                    }
                }
                return true
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (pulling) {
                    when {
                        pullDownEnable && isAtTop() -> {
                            onPullDownHeight?.invoke(abs(scrollY), false)
                        }
                        pullUpEnable && isAtBottom() -> {
                            onPullUpHeight?.invoke(abs(scrollY), false)
                        }
                    }
                    pulling = false
                }
            }
        }
        return false
    }

    /**
     * These four methods each forward to a single header-view call, and stopLoadingMore and
     * resetHeader make the same finishRefresh call.
     */
    fun startRefreshing() {
        headerView.cancelRefresh()
    }

    fun stopRefreshing() {
        headerView.showTipThenReset()
    }

    fun startLoadingMore() {
        headerView.abortRefresh()
    }

    fun stopLoadingMore() {
        headerView.finishRefresh()
    }

    /**
     * Passes the callback on to the header view.
     */
    fun setHeaderCallback(callback: () -> Unit) {
        headerView.setRefreshCallback(callback)
    }

    fun resetHeader() {
        headerView.finishRefresh()
    }
}
