package com.baidu.newapp.widget.multipage

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Wrapper view of [ViewPager2]
 * -                   -                          -
 * ①   ACTION_DOWN      在touch时告知父容器不要拦截。
 * ②   ACTION_MOVE      根据求出的差值，改变父容器的拦截条件。
 * ③   其他事件          恢复父容器的拦截事件处理。
 * -             --           --             --
 */
class ViewPager2ContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var viewPager2: ViewPager2
    /**
     * These are set only on ACTION_DOWN, so every move is measured from the down point, not from
     * the previous move.
     */
    private var downX = 0
    private  var downY = 0

    var beforeSlideListener: BeforeSlideListener? = null
    private fun findRecyclerView(viewPagers: ViewPager2): RecyclerView? {
        // Only the first child is checked. If it is not a RecyclerView, nothing is cleared.
        val child = viewPagers.getChildAt(0)
        return if (child is RecyclerView) {
            child
        } else {
            null
        }
    }

    init {
        viewPager2 = ViewPager2(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            orientation=ViewPager2.ORIENTATION_HORIZONTAL

            this@apply.let {
                // clear the id of the inner RecyclerView
                findRecyclerView(it)?.id = View.NO_ID
            }
        }

        // add ViewPager2 to container view
        addView(viewPager2)
    }

    /**
     * intercept parent behavior at [MotionEvent.ACTION_MOVE]
     * via [ViewPager2.getOrientation] to check affected axis for developer
     *
     * 注意：此处不能拦截 touch 事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }

        val pageCount = viewPager2.adapter?.itemCount ?: 0

        // 对于只有 1 item 的 case，不执行父容器拦截手势操作
        if (!viewPager2.isUserInputEnabled || (viewPager2.adapter != null && pageCount <= 1)) {
            // ViewPager2#setUserInputEnabled() == false 事件拦截父容器手势，可直接复用
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Record the new down position.
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                // 不允许父容器 View（如：ScrollView）处理此次手势事件
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // With the new position
                val x = ev.x.toInt()
                val y = ev.y.toInt()

                // Move distances on the X and Y axes.
                val xMoveDistance = x - downX
                val yMoveDistance = y - downY
                val absX = abs(xMoveDistance)
                val absY = abs(yMoveDistance)

                // Returning here skips both handlers, so the disallow request made on ACTION_DOWN
                // stays in force for this move.
                if (beforeSlideListener != null && !beforeSlideListener!!.intercept(ev)) {
                    return false
                }
                // 对处于不同的 pageScroll 情况进行拦截

                if (viewPager2.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalIntercept(y, absX, absY)
                } else if (viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalIntercept(x, absX, absY)
                }
            }

            // 其他事件（如手势结束）时，恢复父容器的拦截事件处理
            else -> parent.requestDisallowInterceptTouchEvent(false)
        }

        // This view never claims events itself. It only changes what the parent may intercept and
        // leaves the rest to FrameLayout's default.
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 处理竖形模式下的事件拦截
     */
    private fun handleVerticalIntercept(y: Int, absX: Int, absY: Int) {
        // With no adapter there is no page range, so the parent's permission is left as it was.
        if (viewPager2.adapter == null) {
            return
        }

        val currentItem = viewPager2.currentItem
        val pageCount = viewPager2.adapter!!.itemCount

        // Neither branch runs when absX equals absY, so the parent keeps whatever permission the
        // last event left it. Example: currentItem 0, pageCount 5, finger 30 px lower than the
        // down point, so the parent may intercept and the pull runs past the top edge.
        if (absY > absX) {
            // FirstPage VERTICAL_TOP_SCROLL || LastPage VERTICAL_BOTTOM_SCROLL => requestDisallowInterceptTouchEvent(false)
            // 即处理滑动至第一 page 或最后一个 page 并继续滑动请求 case
            parent.requestDisallowInterceptTouchEvent(
                    !((currentItem == 0 && y - downY > 0) || (currentItem == pageCount - 1 && y - downY < 0))
            )
        } else if (absX > absY) {
            // 允许水平 page 切换，而不拦截以免切换效果失效
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * 处理横形模式下的事件拦截
     */
    private fun handleHorizontalIntercept(x: Int, absX: Int, absY: Int) {
        if (viewPager2.adapter == null) {
            return
        }

        val currentItem = viewPager2.currentItem
        val pageCount = viewPager2.adapter?.itemCount ?: 0

        // At the edges the parent gets the gesture back. Example: on page 0 a 40 px rightward drag
        // (x - downX = 40) clears the disallow flag, and so does a leftward drag on page pageCount
        // - 1.
        if (absX > absY) {
            // FirstPage LEFT_SCROLL || LastPage RIGHT_SCROLL => requestDisallowInterceptTouchEvent(false)
            // 即处理滑动至第一 page 或最后一个 page 并继续滑动请求 case
            parent.requestDisallowInterceptTouchEvent(
                    !((currentItem == 0 && x - downX > 0) || (currentItem == pageCount - 1 && x - downX < 0))
            )
        } else if (absY > absX) {
            // 允许竖直 page 切换时，而不拦截以免切换效果失效
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // reset to page 0 and back to restore the current page after the configuration change
        val currentItem = viewPager2.currentItem
        // Page 0 is skipped because jumping to 0 and back to 0 would change nothing.
        if (currentItem != 0) {
            viewPager2.setCurrentItem(0, false)
            viewPager2.setCurrentItem(currentItem, false)
        }
    }

    interface BeforeSlideListener {
        /**
         * whether this move event should be handled
         * if return false, [onInterceptTouchEvent] returns false directly without changing the parent's interception
         *
         * @param ev incoming motion event, to check or handle it
         */
        fun intercept(ev: MotionEvent?): Boolean
    }
}
