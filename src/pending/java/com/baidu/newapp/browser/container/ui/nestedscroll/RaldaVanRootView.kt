/*
 * A container that hosts one content view and, as a nested-scrolling parent, turns a downward pull
 * past the top of the inner page into a downward shift of that view through translationY. During
 * the pull, onNestedPreScroll adds dy into totalOffsetY (zero or negative), consumes it, applies
 * the shift and vibrates once past the close threshold. When the pull stops, onStopNestedScroll
 * either runs the close callback or animates back, then resets all gesture state. Callers set
 * canNestedScroll, the close callback and the browser container before use.
 */
package com.baidu.newapp.browser.container.ui.nestedscroll

import com.wantalk.dralatec.R

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent3
import app.view2.BrowserContainer
import com.baidu.android.util.devices.DeviceUtils
import kotlin.math.abs
import util.vibrate

/**
 * 浏览器根容器，实现 NestedScrollingParent3 协议
 */
class RaldaVanRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private var contentView: View? = null

    // 偏移量
    var totalOffsetY = 0

    // 关闭阈值，屏幕高度的20%
    private val closeThreshold = DeviceUtils.ScreenInfo.getDisplayHeight(context) * 0.2f

    // 动画过渡时间
    private val animationDuration = 250L

    /**
     * Makes the vibration fire once per gesture. It is re-armed only when the gesture stops.
     */
    private var canTriggerClose = true

    // 关闭页面的回调
    private var closePageFun: (() -> Unit)? = null

    // 嵌套滚动容器helper
    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * Summed dy and dx are used only to detect the first event of a gesture, when both are still
     * zero.
     */
    private var nestedScrollY = 0

    private var nestedScrollX = 0

    /**
     * Set to false when the first event is mostly horizontal, and then ignored for the rest of
     * that gesture.
     */
    private var acceptingScroll = true

    private var browserContainer: BrowserContainer? = null

    fun setClosePageFun(closePageFun: () -> Unit) {
        this.closePageFun = closePageFun
    }

    fun setBrowserContainer(browserContainer: BrowserContainer) {
        this.browserContainer = browserContainer
    }

    /**
     * Defaults to false, so no nested scroll is accepted until a caller turns it on.
     */
    var canNestedScroll: Boolean = false
        set(value) {
            field = value
        }


    override fun onFinishInflate() {
        super.onFinishInflate()
        contentView = findViewById(R.id.web_third_root_view)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        // 子控件按自身坐标布局，偏移只由 translationY 应用
        contentView?.apply {
            // The child always sits at paddingTop at full size. Relayout never undoes a drag,
            // because the drag lives only in translationY.
            val finalTop = this@RaldaVanRootView.paddingTop
            layout(
                0, finalTop, right - left, bottom - top
            )
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return canNestedScroll
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {}

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // 计算x,y轴的滑动总数，首次滑动以横向为主的时候放弃嵌套滚动
        if (nestedScrollX == 0 && nestedScrollY == 0 && abs(dx) > abs(dy)) {
            acceptingScroll = false
            return
        }
        // The sums grow only while accepting, so a rejected horizontal start stays rejected.
        if (!acceptingScroll) return
        nestedScrollY += dy
        nestedScrollX += dx
        // 当内层视图已经滚到顶且继续下拉，或者外层视图已有偏移的时候
        if ((!canScrollUp() && isScrollingUp(dy)) || totalOffsetY < 0) {
            // 缩减偏移量
            totalOffsetY += dy
            // 偏移量不大于0
            if (totalOffsetY > 0) totalOffsetY = 0
            // 消耗掉dy，使内层不会滚动
            consumed[1] += dy
            applyOffset()
            tryCloseBrowser()
        }
        // While the page is pulled down, horizontal movement is also swallowed so the inner view
        // does not scroll sideways.
        if (totalOffsetY < 0) {
            consumed[0] += dx
        }
    }

    /**
     * Y偏移量换算成view偏移
     */
    private fun applyOffset() {
        contentView?.translationY = -totalOffsetY.toFloat()
    }

    private fun isScrollingUp(dy: Int): Boolean = dy < 0

    /**
     * 判断内层控件是否可滚动
     */
    private fun canScrollUp(): Boolean {
        // With no container set this returns false, so every downward drag is taken over by this
        // view.
        return browserContainer?.onKeyDown(-1) ?: false
    }

    /**
     * 滚动操作停止
     * @param target 接收触摸事件的View
     * @param type 嵌套滚动的类型，触摸，惯性。
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        childHelper.stopNestedScroll(type)
        // 偏移超过关闭阈值时关闭页面，否则回弹
        if (totalOffsetY + closeThreshold <= 0f) {
            // 执行关闭页面逻辑
            this.closePageFun?.invoke()
        } else {
            // 回弹
            animateRestore()
        }
        // The reset must come after animateRestore, which reads totalOffsetY as the animation's
        // start value.
        totalOffsetY = 0
        nestedScrollY = 0
        nestedScrollX = 0
        acceptingScroll = true
        canTriggerClose = true
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
    }


    private fun animateRestore() {
        // 回弹动画，从当前值到0
        contentView?.let {
            // For a restore, translationY stays below the threshold, so the duration falls in (0,
            // 250] ms. With a threshold of 400 and a translation of 100, it is 250 × 0.75 = 187
            // ms.
            val moveDuration = (animationDuration * (1 - it.translationY / closeThreshold)).toLong()
            ObjectAnimator.ofFloat(it, "translationY", -totalOffsetY.toFloat(), 0f).apply {
                duration = moveDuration
                interpolator = AccelerateDecelerateInterpolator()
                addListener(OffsetAnimatorListener(this@RaldaVanRootView))
                start()
            }
        }
    }

    fun tryCloseBrowser() {
        // With a display height of 2000 the threshold is 400. Three dy values of −150 give an
        // offset of −450, which passes the threshold, so the device vibrates. On release, −450 +
        // 400 ≤ 0, so the page closes.
        if (canTriggerClose && abs(totalOffsetY) > abs(closeThreshold)) {
            canTriggerClose = false
            // 轻微震动提示
            context.vibrate()
        }
    }
}
