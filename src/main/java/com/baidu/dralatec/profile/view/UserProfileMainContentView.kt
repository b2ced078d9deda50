/*
 * Implements pull-to-refresh for a profile screen by translating this whole CoordinatorLayout
 * downward and stretching a header cover to match. Downward drags arrive either as nested
 * pre-scrolls from a RecyclerView, only while the AppBarLayout is fully expanded, or as raw touch
 * moves, and both feed pullDown at half the finger distance. On release, onTouchRelease either
 * settles at the refresh header's height, starts its loading animation and calls the listener, or
 * springs back to zero. Animations go through setContentOffset, which sets an absolute offset,
 * while pullDown adds a relative one. appBarLayout must be assigned before the first layout pass,
 * since onLayout dereferences it with !!.
 */
package com.baidu.dralatec.profile.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class UserProfileMainContentView : CoordinatorLayout {

    constructor(context: Context) : super(context) {
        initHeader()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initHeader()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initHeader()
    }

    companion object {
        // Animator updates, as the rallavik listeners hand them on: each frame sets the offset.
        @JvmStatic
        fun forwardCollapseUpdate(view: UserProfileMainContentView, animation: ValueAnimator) =
            view.setContentOffset(animation.animatedValue as Int)

        @JvmStatic
        fun forwardOffsetUpdate(view: UserProfileMainContentView, animation: ValueAnimator) =
            view.setContentOffset(animation.animatedValue as Int)

        @JvmStatic
        fun forwardReboundUpdate(view: UserProfileMainContentView, animation: ValueAnimator) =
            view.setContentOffset(animation.animatedValue as Int)
    }

    /**
     * Truncates the float translation toward zero, so a 40.7 px offset reads as 40; every animator
     * starts from this value.
     */
    val translationYInt: Int
        get() = translationY.toInt()

    var appBarLayout: AppBarLayout? = null
    var refreshHeaderView: RefreshHeaderView? = null
    /**
     * Raw screen Y of the previous touch event, so each ACTION_MOVE measures only the distance
     * since the last one.
     */
    var lastTouchY: Float = 0F

    /**
     * 头部图的布局
     */
    var headerCoverLayout: ViewGroup? = null

    /**
     * Unstretched cover height, captured once in onLayout; every scale in pullDown and
     * setContentOffset divides by it.
     */
    private var headerCoverHeight: Int = 0

    /**
     * Top of the AppBarLayout when fully expanded, recorded at the first layout where it is
     * positive; a nested pull is allowed only while the bar's top is at or below this value.
     */
    private var appBarTop: Int = 0

    /**
     * Must be set through setOnRefreshListener before a pull passes the refresh height, or reading
     * this lateinit property when the settle animation ends throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refreshListener: OnPullRefreshListener

    fun setOnRefreshListener(onRefreshListener: OnPullRefreshListener) {
        refreshListener = onRefreshListener
    }

    /**
     * Called from every constructor, so the header is a child from the start, with its loading
     * animation stopped.
     */
    fun initHeader() {
        refreshHeaderView = RefreshHeaderView(context).apply {
            stopLoadingAnimation()
        }
        addView(refreshHeaderView)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (appBarTop == 0 && appBarLayout?.top!! > 0) {
            appBarTop = appBarLayout!!.top
        }

        // 获取封面的高度
        if (headerCoverHeight == 0 && headerCoverLayout?.height != 0) {
            // Only the first nonzero height is kept, so later layouts of the stretched cover leave
            // the baseline unchanged.
            headerCoverHeight = headerCoverLayout?.height ?: 0
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (target is RecyclerView) {
            // 向下拉且 AppBarLayout 完全展开时，消耗一半位移并下拉头部
            if (dy < 0 && appBarLayout?.top!! >= appBarTop) {
                // Consumes half the scroll: dy = -30 sets consumed to -15 and pulls the content
                // down 15 px.
                consumed[1] = dy / 2
                pullDown(abs(consumed[1]))
                return
            }
            // 向上滚动且 HeaderView 处于下拉状态时，收回头部
            if (dy > 0 && translationY > 0) {
                // Caps the retraction at the current offset: with translationY 40 and dy 10
                // maxSpace is 10, with translationY 6 it is 6.
                val maxSpace = if (translationY - dy > 0) {
                    dy
                } else {
                    translationYInt
                }
                // 偏移量过小时一次性全部复原
                val finalOffset = if (maxSpace / 2 <= 0) { maxSpace } else { maxSpace / 2 }
                consumed[1] = maxSpace
                // The whole maxSpace is consumed while the header moves back by only half of it,
                // e.g. maxSpace 10 retracts 5; for maxSpace 1 the half rounds to 0, so the full 1
                // is used and the offset can still reach zero.
                pullDown(-finalOffset)
                return
            }
            // 其余情况停止刷新 Header 的动画，交给父类处理
            refreshHeaderView?.stopLoadingAnimation()
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    /**
     * Every touch event is reported as handled; returning true on ACTION_DOWN is what lets the
     * later MOVE and UP events arrive here.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val movedSpace = ev.rawY - lastTouchY
                // Only downward motion pulls, at half the finger distance; upward moves just
                // update lastTouchY and never retract the header here.
                if (movedSpace > 0) {
                    pullDown((movedSpace).toInt() / 2)
                }
                lastTouchY = ev.rawY
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onTouchRelease()
            }
        }
        return true
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // 如果是触摸滑动，松手后的动作
        if (type == 0) {
            onTouchRelease()
        }
    }

    fun onTouchRelease() {
        // With no header view the threshold is 0, so any positive offset settles at 0 and still
        // starts the refresh.
        val refreshHeight = refreshHeaderView?.getRefreshHeight() ?: 0
        if (translationY > refreshHeight) {
            // 此时 HeaderView 的偏移量如果大于一定量了，就停留在某处，并且执行刷新动画
            val animator = ValueAnimator.ofInt(translationYInt, refreshHeight).apply {
                // Int divided by Long gives Long: an offset of 300 px animates over 150 ms, so
                // longer pulls settle more slowly.
                duration = translationYInt / 2.toLong()
                addUpdateListener { setContentOffset(it.animatedValue as Int) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        refreshHeaderView?.startLoadingAnimation()
                        refreshListener.onRefresh()
                    }
                })
            }
            animator.start()
        } else if (translationY > 0) {
            // 此时 HeaderView 的偏移量没有达到下拉刷新的阈值，就直接弹回去
            ValueAnimator.ofInt(translationYInt, 0).apply {
                duration = 200
                addUpdateListener { setContentOffset(it.animatedValue as Int) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        refreshHeaderView?.stopLoadingAnimation()
                    }
                })
                start()
            }
        }
    }

    /**
     * Adds space to the current offset and to the cover's current height, so negative space
     * retracts; a 200 px baseline stretched to 230 gives scaleX 1.15.
     */
    fun pullDown(space: Int) {
        translationY += space
        // 头部封面图重新布局，把高度增高，看上去有一种高度被撑开的样子
        headerCoverLayout?.let {
            val layoutParams = it.layoutParams
            layoutParams.height += space
            it.layoutParams = layoutParams
            val scale = layoutParams.height.toFloat() / headerCoverHeight.toFloat()
            it.scaleX = scale
        }
        // 在 HeaderView 偏移量大于0的时候，显示刷新logo
        if (translationY > 0) {
            refreshHeaderView?.showStaticIcon()
        }
    }

    /**
     * Absolute counterpart of pullDown: the cover height is rebuilt from the baseline, so a 200 px
     * baseline and offset 50 give height 250 and scaleX 1.25, and offset 0 restores both.
     */
    fun setContentOffset(offset: Int) {
        translationY = offset.toFloat()
        headerCoverLayout?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = headerCoverHeight + offset
            it.layoutParams = layoutParams
            val scale = layoutParams.height.toFloat() / headerCoverHeight.toFloat()
            it.scaleX = scale
        }
    }

    /**
     * Does nothing unless the content is pulled down. With immediately true it springs back in 200
     * ms; otherwise the header hides its loading views and is handed a RefreshCompleteCallback to
     * run the return.
     */
    fun hideHeader(immediately: Boolean) {
        if (translationY > 0) {
            if (immediately) {
                ValueAnimator.ofInt(translationYInt, 0).apply {
                    duration = 200
                    addUpdateListener { setContentOffset(it.animatedValue as Int) }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            refreshHeaderView?.stopLoadingAnimation()
                        }
                    })
                    start()
                }
            } else {
                refreshHeaderView?.apply {
                    hideLoadingViews(false)
                    // 设置刷新完成的方法
                    setRefreshCompleteCallback(RefreshCompleteCallback(this@UserProfileMainContentView))
                }

            }
        }
    }

    /** Told when a pull past the refresh height is released. */
    interface OnPullRefreshListener {
        fun onRefresh()
    }

    /**
     * A function object given to the header; invoking it animates the offset back to zero and then
     * fully expands the app bar.
     */
    internal class RefreshCompleteCallback(private val view: UserProfileMainContentView) : () -> Unit {
        companion object {
            @JvmStatic
            fun forwardOffsetUpdate(view: UserProfileMainContentView, animation: ValueAnimator) =
                view.setContentOffset(animation.animatedValue as Int)
        }


        // 刷新完成后的回调方法
        override operator fun invoke() {
            animateBackToTop()
        }

        fun animateBackToTop() {
            ValueAnimator.ofInt(view.translationYInt, 0).apply {
                // Duration is half the offset in milliseconds, matching the settle animation in
                // onTouchRelease.
                duration = view.translationYInt / 2.toLong()
                addUpdateListener { view.setContentOffset(it.animatedValue as Int) }
                addListener(RefreshCompleteListener())
                start()
            }
        }

        internal inner class RefreshCompleteListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Expands without animation, so the bar is fully open the moment the content is
                // back at zero.
                view.appBarLayout?.setExpanded(true, false)
                view.refreshHeaderView?.stopLoadingAnimation()
            }
        }
    }
}
