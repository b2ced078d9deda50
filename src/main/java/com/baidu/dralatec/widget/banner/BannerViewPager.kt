/*
 * A ConstraintLayout that stacks a ViewPager2 filling the parent with a page indicator pinned to
 * the pager's bottom, and advances pages every 2500 ms while the adapter has more than one item.
 * setData creates a BannerAdapter from the chosen template if none exists yet, fills it, and moves
 * to the adapter's start position without animation. It then sizes the indicator from the real
 * item count. The nested callback maps adapter positions to real ones for the indicator and the
 * selection listener. Touch, attach, detach and window focus all start or stop the same delayed
 * runnable.
 */
package com.baidu.dralatec.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.baidu.dralatec.widget.banner.indicator.BannerPageIndicator
import banneradapter.BannerAdapter
import bannertemplate.BannerTemplate
import bannertemplate.DefaultBannerTemplate

open class BannerViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    /**
     * The generated id lets the indicator constrain its bottom to the pager.
     */
    val viewPager by lazy {
        ViewPager2(context).apply {
            id = View.generateViewId()
        }
    }
    val indicator by lazy {
        BannerPageIndicator(context)
    }
    private val onPageChangeCallback by lazy {
        PageChangeListener(this)
    }
    /**
     * Each run moves one page forward with animation, wrapping to 0 once next reaches the item
     * count (with 5 items, from 4 it goes to 0). It then reposts itself through startLoop, and
     * with one or no items it stops rescheduling.
     */
    private val loopRunnable by lazy {
        Runnable {
            if (hasMultiplePages()) {
                val next = viewPager.currentItem + 1
                viewPager.setCurrentItem(if (next >= pagerItemCount) 0 else next, true)
                startLoop()
            }
        }
    }

    /**
     * Read only when setData first creates the adapter, so setTemplate must be called before the
     * first setData to have any effect.
     */
    private var template: BannerTemplate? = null
    private var onPageSelectedListener: ((Int, Any) -> Unit)? = null
    /**
     * Holds a click listener set before any adapter exists; setData hands it to the adapter it
     * creates.
     */
    private var onItemClickListener: ((Int, Any) -> Unit)? = null

    /**
     * Touching viewPager here creates it and its id, so the indicator's constraint below can refer
     * to the pager.
     */
    init {
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        addView(viewPager, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
            this.topToTop = LayoutParams.PARENT_ID
            this.bottomToBottom = LayoutParams.PARENT_ID
            this.leftToLeft = LayoutParams.PARENT_ID
            this.rightToRight = LayoutParams.PARENT_ID
        })
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            this.bottomToBottom = viewPager.id
            this.leftToLeft = LayoutParams.PARENT_ID
            this.rightToRight = LayoutParams.PARENT_ID
        })
    }

    /**
     * super runs first so children still get the event; pressing pauses auto-scroll, and lifting
     * or cancelling restarts the full delay.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val dispatch = super.dispatchTouchEvent(ev)
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> stopLoop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
        }
        return dispatch
    }

    /**
     * Null when no adapter is set or it is not a BannerAdapter, and the counts and position below
     * then fall back to 0.
     */
    val pagerAdapter get() = viewPager.adapter as? BannerAdapter?
    val pagerItemCount get() = pagerAdapter?.itemCount ?: 0
    val pagerItemRealCount get() = pagerAdapter?.realItemCount() ?: 0
    fun toRealPosition(position: Int) = pagerAdapter?.toRealPosition(position) ?: 0

    fun hasMultiplePages(): Boolean {
        return pagerItemCount > 1
    }

    /**
     * Removing first keeps at most one pending runnable, so repeated calls restart the delay
     * instead of stacking.
     */
    fun startLoop() {
        stopLoop()
        if (hasMultiplePages()) { postDelayed(loopRunnable, 2500) }
    }

    fun stopLoop() {
        removeCallbacks(loopRunnable)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoop()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) { startLoop() } else { stopLoop() }
    }

    /**
     * The loop is stopped but not restarted here; it resumes on the next touch release, attach or
     * focus gain.
     */
    fun setData(models: List<Any?>) {
        stopLoop()
        if (pagerAdapter == null) {
            val adapter = BannerAdapter(template ?: DefaultBannerTemplate())
            adapter.onItemClickListener = onItemClickListener
            viewPager.adapter = adapter
        }
        pagerAdapter?.apply {
            setItems(models)
            viewPager.setCurrentItem(startPosition(), false)
        }
        indicator.setCount(pagerItemRealCount)
    }

    fun setIndicatorColor(@ColorInt normal: Int, @ColorInt active: Int) {
        indicator.setColor(normal, active)
    }

    fun setIndicatorMarginBottom(@Px margin: Int) {
        indicator.apply{
            layoutParams = (layoutParams as? LayoutParams).apply {
                this?.bottomMargin = margin
            }
        }
    }

    fun setIndicatorRadiusAndSpacing(@Px radius: Float, @Px spacing: Float) {
        indicator.setRadiusAndSpacing(radius, spacing)
    }

    /**
     * A live adapter gets the listener at once; otherwise it is stored for setData.
     */
    fun setOnItemClickListener(l: ((Int, Any) -> Unit)?) {
        if (pagerAdapter != null) {
            pagerAdapter?.onItemClickListener = l
        } else {
            onItemClickListener = l
        }
    }

    fun setOnPageSelectedListener(l: ((Int, Any) -> Unit)?) {
        onPageSelectedListener = l
    }

    /**
     * Takes ConstraintLayout's dimensionRatio format such as "16:9". It applies because both pager
     * dimensions are MATCH_CONSTRAINT.
     */
    fun setPagerRatio(ratio: String) {
        viewPager.apply{
            (layoutParams as? LayoutParams)?.apply {
                this.dimensionRatio = ratio
            }
        }
    }

    fun setTemplate(template: BannerTemplate) {
        this.template = template
    }

    class PageChangeListener(private val pager: BannerViewPager) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val trueItem = pager.toRealPosition(position)
            // A real position at or past the real item count is dropped, so the indicator and the
            // listener only see indices from 0 up to pagerItemRealCount minus one.
            if (trueItem >= pager.pagerItemRealCount) { return }
            pager.indicator.setCurrentItem(trueItem)
            // The item is looked up by adapter position, while the listener gets the real
            // position; nothing is invoked when getItem returns null.
            pager.pagerAdapter
                ?.getItem(position)
                ?.apply {
                    pager.onPageSelectedListener?.invoke(trueItem, this)
                }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Once idle on an edge copy page, jump silently to the matching real page so looping is endless
            if (state == ViewPager2.SCROLL_STATE_IDLE && pager.hasMultiplePages()) {
                // With 5 adapter items, idling at 4 jumps to 1 and idling at 0 jumps to 3, both
                // without animation.
                when (pager.viewPager.currentItem) {
                    (pager.pagerItemCount - 1) -> {
                        pager.viewPager.setCurrentItem(1, false)
                    }
                    0 -> {
                        pager.viewPager.setCurrentItem(pager.pagerItemCount - 2, false)
                    }
                }
            }
        }
    }
}
