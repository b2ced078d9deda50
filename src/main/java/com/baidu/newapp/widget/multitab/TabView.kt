/*
 * Renders one tab slot by inflating a layout into this FrameLayout and keeping its title text
 * view. Callers bind a TabInfo for the text, then call applySelectedStyle or applyUnselectedStyle
 * to switch the color, pixel size and bold weight. Colors passed to setTabTextColor are only
 * stored, so they show after the next apply call.
 */
package com.baidu.newapp.widget.multitab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.wantalk.dralatec.R
import com.baidu.dralatec.widget.StrokePaddingTextView

import app.tabs.TabInfo

import app.view.ViewUtils

/**
 * 多 Tab 的 Tab 卡槽
 */

class TabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: StrokePaddingTextView

    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.cartoon_tab_view, this)
        // This is assigned in init, before the size properties below, because Kotlin runs property
        // initializers and init blocks in declaration order.
        titleView = view.findViewById(R.id.multi_tab_item_title)
    }


    var selectedTabTextSize = ViewUtils.getDimenPixelSize(this,
            R.dimen.cartoon_tab_selected_title)
    var unselectedTabTextSize = ViewUtils.getDimenPixelSize(this,
            R.dimen.cartoon_tab_title_size)
    /**
     * Holds color resource ids, not color values; the defaults are R.color entries.
     */
    private var selectedTabTextColor = R.color.cartoon_tab_selected_title
    private var unselectedTabTextColor = R.color.commonmdd_day_a1

    fun applySelectedStyle() {

        ViewUtils.setTextColorRes(titleView, selectedTabTextColor)
        // The sizes are read from dimension resources as pixels, so the unit is PX and not sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                selectedTabTextSize.toFloat())
        titleView.typeface = Typeface.DEFAULT_BOLD
    }

    fun applyUnselectedStyle() {
        ViewUtils.setTextColorRes(titleView, unselectedTabTextColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                unselectedTabTextSize.toFloat())
        titleView.typeface = Typeface.DEFAULT
    }

    fun bindTabInfo(tabInfo: TabInfo) {
        titleView.text = tabInfo.tabName
    }


    fun setTabTextColor(selectedColor: Int, unselectedColor: Int) {
        selectedTabTextColor = selectedColor
        unselectedTabTextColor = unselectedColor
    }

}
