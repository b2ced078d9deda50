/*
 * Draws a horizontal strip of tabs, whose children are TextViews styled as rounded pills, inside a
 * rounded filled container. init gives the container its background. setCurrentItem then styles
 * the chosen child as checked and the one stored in lastTextView as unchecked, so at most one tab
 * looks selected. Each restyle builds a new GradientDrawable, so no two tabs share a background
 * instance.
 */
package com.baidu.dralatec.personal.character.multitab

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo

class MyCharacterMultiTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private val tabItems = mutableListOf<Any>()
    private val tabRootViwDrawable by lazy { GradientDrawable() }
    /**
     * Holds the tab checked by the last setCurrentItem call; it stays uninitialized until the
     * first call, which is why setCurrentItem checks isInitialized before unchecking it.
     */
    private lateinit var lastTextView: TextView

    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {

    }

    init {
        applyRoundedStyle(tabRootViwDrawable, 2f, resources.getColor(R.color.BW10), resources.getColor(R.color.BW10),
                ScreenInfo.dp2px(context, 19f).toFloat())
        background = tabRootViwDrawable
    }

    /**
     * strokeWidth is given in dp and converted here, but cornerRaius is used as pixels, so callers
     * convert it first, as the dp2px(19f) arguments do.
     */
    fun applyRoundedStyle(drawable: GradientDrawable, strokeWidth: Float, strokeColor: Int, solidColor: Int, cornerRaius: Float) {
        drawable.apply {
            setStroke(ScreenInfo.dp2px(context, strokeWidth), strokeColor)
            setColor(solidColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornerRaius
        }
    }

    /**
     * Checked tabs get bold, fully opaque BW00 text on a B900 fill; unchecked tabs get regular
     * BW60 text at 0.6 alpha on a BW10 fill that matches both their border and the container, so
     * they blend into it.
     */
    fun updateTabStyle(view: TextView, isChecked: Boolean) {
        val drawable = GradientDrawable()
        if (isChecked) {//当前checked，设置到drawable，应用到tab上
            view.typeface = Typeface.DEFAULT_BOLD
            view.alpha = 1.0f
            view.setTextColor(view.resources.getColor(R.color.BW00))
            applyRoundedStyle(drawable, 2f, view.resources.getColor(R.color.BW10), view.resources.getColor(R.color.B900),
                    ScreenInfo.dp2px(view.context, 19f).toFloat())
        } else {//非check，也设置到drawable，应用到tab上
            view.typeface = Typeface.DEFAULT
            view.alpha = 0.6f
            view.setTextColor(view.resources.getColor(R.color.BW60))
            applyRoundedStyle(drawable, 2f, view.resources.getColor(R.color.BW10), view.resources.getColor(R.color.BW10),
                    ScreenInfo.dp2px(view.context, 19f).toFloat())
        }
        view.background = drawable
    }

    fun setCurrentItem(item: Int) {
        // If item is the already checked index, the same view is unchecked and then checked again,
        // so it ends checked.
        if (::lastTextView.isInitialized) {
            updateTabStyle(lastTextView, false) // 设置为 unchecked
        }
        // item is a child index; outside 0 until childCount getChildAt returns null and this cast
        // throws, as it also does for a child that is not a TextView.
        val textView = getChildAt(item) as TextView
        updateTabStyle(textView, true)
        lastTextView = textView
    }
}
