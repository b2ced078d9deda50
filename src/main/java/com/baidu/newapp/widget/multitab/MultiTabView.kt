/*
 * Shows a horizontally scrolling row of tabs built from a TabInfo list, with a rounded indicator
 * drawn under one tab. setTabItems fills the inner LinearLayout with TabView children and resets
 * the selection. setCurrentItem restyles the old and new tabs and scrolls the new one to the
 * centre after layout. updateIndicator lets a pager slide the indicator toward the next tab during
 * a swipe without changing the selection. Text sizes, colours, padding and margins are read only
 * while setTabItems creates tabs, so their setters must run before it.
 */
package com.baidu.newapp.widget.multitab

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import app.tabs.TabInfo
import touch.TouchTracker
import vr.ThemeResourceHelper as ViewDimens

class MultiTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {
    private var positionOffset: Float = 0f
    var currentItem: Int = 0
    var itemClickListener: ItemClickListener? = null
    private var indicatorIndex: Int = 0
    var indicatorWidth: Int = ViewDimens.getPixelSize(this, R.dimen.component_multi_tab_indicator_width_default)
    var indicatorHeight: Int = ViewDimens.getPixelSize(this, 2131232453)
    var indicatorMarginBottom: Int = ViewDimens.getPixelSize(this, R.dimen.component_multi_tab_indicator_margin_bottom_default)
    /**
     * Reads the same dimension as indicatorHeight, so the corner radius equals the indicator's
     * height.
     */
    private var indicatorRadius: Float = ViewDimens.getPixelSize(this, 2131232453).toFloat()
    private var indicatorPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = resources.getColor(R.color.newAppPrimaryColor)
    }
    private var indicatorRect: RectF = RectF()
    var tabMarginLeft: Int = ViewDimens.getPixelSize(this, 2131232457)
    private var touchTracker = TouchTracker(this)
    private val defaultTabPadding = ViewDimens.getPixelSize(this, R.dimen.component_multi_tab_padding)
    private var tabPadding: Int = defaultTabPadding
    var selectedTabTextSize: Int = ViewDimens.getPixelSize(this, R.dimen.component_multi_tab_selected_text_size)
    var unselectedTabTextSize: Int = ViewDimens.getPixelSize(this, R.dimen.component_multi_tab_unselected_text_size)
    private var tabs: List<TabInfo>? = null
    private var rootView: View
    private var itemsContainer: LinearLayout

    /**
     * Inflating with this view as parent attaches the layout, so the container lookup that follows
     * finds its child inside it.
     */
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.newapp_component_multi_tab_view, this)
            .findViewById(R.id.root_linearlayout)
        itemsContainer = findViewById(R.id.multi_items_container)
    }

    val currentTabInfo: TabInfo?
        get() {
            val tabs = tabs
            // Returns null while no tabs are set or when currentItem lies beyond the list.
            if (tabs != null && tabs.size > currentItem) {
                return tabs[currentItem]
            }
            return null
        }

    fun setSize(w: Int, h: Int) {
        // Keeps the existing layout params object when there is one, and otherwise creates new
        // params.
        rootView.layoutParams = rootView.layoutParams?.apply {
            width = w
            height = h
        } ?: ViewGroup.LayoutParams(w, h)
    }

    fun setRootViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        rootView.setPadding(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            drawIndicator(it)
        }
    }

    fun drawIndicator(canvas: Canvas) {
        val childCount = itemsContainer.childCount
        if (childCount > 0) {
            // Clamps an index left over from a longer tab list, so the last tab gets the
            // indicator.
            if (indicatorIndex >= childCount) {
                indicatorIndex = childCount - 1
            }
            val view = itemsContainer.getChildAt(indicatorIndex)
            // Centres the indicator on the tab, for example tab left 100, width 80 and indicator
            // 20 give x = 130.
            var x = view.left + (view.measuredWidth - indicatorWidth) / 2
            val bound = height - indicatorMarginBottom
            val top = bound - indicatorHeight
            // Move the indicator part of the way toward the next tab
            if (positionOffset > 0 && indicatorIndex < childCount - 1) {
                val nextView = itemsContainer.getChildAt(indicatorIndex + 1)
                // Interpolates toward the next tab's centred position, for example a next tab at
                // left 200 with width 80 targets 230, and offset 0.5 moves x from 130 to 180.
                x = (x + positionOffset * ((nextView.measuredWidth - indicatorWidth) / 2 + nextView.left - x)).toInt()
            }
            indicatorRect.set(x.toFloat(), top.toFloat(), x + indicatorWidth.toFloat(), bound.toFloat())
            canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // The tracker sees every intercepted event, but whether to intercept is still decided
            // by the scroll view.
            touchTracker.handleTouchEvent(it)
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun getTabView(index: Int): View? {
        return if (index < itemsContainer.childCount) itemsContainer.getChildAt(index) as? TabView else null
    }

    // Centers the given tab horizontally once the view has been laid out
    fun scrollToTabLater(position: Int, smoothScroll: Boolean) {
        // Posting defers the work until pending layout has run, so the tab's left and width are
        // measured.
        post {
            getTabView(position)?.apply {
                // Puts the tab's centre at the view's centre, for example tab left 500 and width
                // 100 in a 400-wide view give 350.
                val scrollTo = left - this@MultiTabView.measuredWidth / 2 + measuredWidth / 2
                if (smoothScroll) {
                    this@MultiTabView.smoothScrollTo(scrollTo, 0)
                } else {
                    this@MultiTabView.scrollTo(scrollTo, 0)
                }
            }
        }
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean = true, updateListener: Boolean = false) {
        // Passing updateListener as true forces the restyle and scroll even when item is already
        // current.
        if (item != currentItem || updateListener) {
            (itemsContainer.getChildAt(currentItem) as? TabView)?.applyUnselectedStyle()
            (itemsContainer.getChildAt(item) as? TabView)?.applySelectedStyle()
            (itemsContainer.getChildAt(currentItem) as? TabView)?.invalidate()
            (itemsContainer.getChildAt(item) as? TabView)?.invalidate()
            currentItem = item
            indicatorIndex = currentItem
            scrollToTabLater(currentItem, smoothScroll)
        }
    }

    // Falls back to the first tab when no tab has the given id
    fun setCurrentItem(tabId: String) {
        // Linear search where the first tab with a matching id wins.
        tabs?.let {
            for (i in it.indices) {
                if (it[i].tabId == tabId) {
                    setCurrentItem(i, true, false)
                    return
                }
            }
        }
        setCurrentItem(0, true, false)
    }

    private var indicatorDrawable: android.graphics.drawable.Drawable? = null
    private var selectedTextColor = 0
    private var unselectedTextColor = 0

    /** Whether the indicator takes its tab's width instead of indicatorWidth. */
    private var indicatorAdapted = false

    fun setIndicatorAdaptedMembers(adapted: Boolean) {
        indicatorAdapted = adapted
        invalidate()
    }

    /** The left margin of every tab from [index] on; the first tabs keep none. */
    fun setItemMarginLeft(index: Int, margin: Int) {
        // Both values are only stored and take effect on the next setTabItems.
        tabMarginLeft = margin
        tabStartIndex = index
    }

    /**
     * Even at 0 the first tab gets no margin, because setTabItems also requires index > 0.
     */
    private var tabStartIndex = 0

    fun setIndicatorDrawable(drawable: android.graphics.drawable.Drawable?) {
        indicatorDrawable = drawable
        invalidate()
    }

    /** Colour resources of the selected and the other tabs' titles. */
    fun setTabTextColor(selectedColor: Int, unselectedColor: Int) {
        selectedTextColor = selectedColor
        unselectedTextColor = unselectedColor
    }

    /** Shows one tab view per item, [selected] selected; a click reports the tab's position. */
    fun setTabItems(items: List<TabInfo>, selected: Int) {
        tabs = items
        itemsContainer.removeAllViews()
        items.forEachIndexed { index, info ->
            val tab = TabView(context)
            tab.selectedTabTextSize = selectedTabTextSize
            tab.unselectedTabTextSize = unselectedTabTextSize
            // A zero selected colour leaves the tabs with their own default colours.
            if (selectedTextColor != 0) tab.setTabTextColor(selectedTextColor, unselectedTextColor)
            tab.bindTabInfo(info)
            tab.setPadding(tabPadding, 0, tabPadding, 0)
            if (index == selected) tab.applySelectedStyle() else tab.applyUnselectedStyle()
            // Each listener captures its own index and always reports false as the second
            // argument.
            tab.setOnClickListener { itemClickListener?.onItemClick(index, false) }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // With tabStartIndex 2, tabs 0 and 1 get no margin and tabs 2 onward get
            // tabMarginLeft.
            if (index >= tabStartIndex && index > 0) params.leftMargin = tabMarginLeft
            itemsContainer.addView(tab, params)
        }
        // No scroll happens here, and a selected index beyond the list styles no tab while
        // drawIndicator clamps the indicator to the last tab.
        currentItem = selected
        indicatorIndex = selected
        positionOffset = 0f
        invalidate()
    }

    /** Moves the indicator along with a pager swipe: [offset] of the way from [position] to the next tab. */
    fun updateIndicator(position: Int, offset: Float) {
        // Only the indicator moves; currentItem and the tab styles are unchanged until
        // setCurrentItem runs.
        indicatorIndex = position
        positionOffset = offset
        invalidate()
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, isVertical: Boolean)
    }
}
