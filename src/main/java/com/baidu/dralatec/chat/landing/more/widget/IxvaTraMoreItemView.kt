/*
 * A single tile for a "more" panel: a square icon on a rounded background, a label centered under
 * it, and a small red dot pinned to the top-right corner. The three child views are built lazily
 * and attached once in init. setData fills the icon and label from resource ids, while the dot is
 * shown or hidden on its own through setDotVisible.
 */
package com.baidu.dralatec.chat.landing.more.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.view.addViewSafely

class IxvaTraMoreItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Carries the id that the label's topToBottom constraint points at, so the label can sit below
     * it.
     */
    private val iconView by lazy {
        ImageView(context).apply {
            id = R.id.chat_landing_more_item_icon_view
            setBackgroundDrawable(GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = resources.getDimensionPixelOffset(R.dimen.single_landing_dp20).toFloat()
                setColor(resources.getColor(R.color.single_landing_bg))
            })
        }
    }

    private val nameView by lazy {
        TextView(context).apply {
            setIncludeFontPadding(false)
            setTextColor(resources.getColor(R.color.single_landing_text2))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.single_landing_sp12).toFloat())
        }
    }

    private val dotView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.bg_single_landing_red_dot)
        }
    }

    /**
     * The icon is added before the label because the label is constrained to the icon's id. The
     * dot is added last so it draws above the icon where they overlap.
     */
    init {
        addIconView()
        addNameView()
        addDotView()
    }

    // Red dot in the top-right corner, hidden until requested
    fun addDotView() {
        // A constraint value of 0 is ConstraintLayout's parent id, so the dot is pinned to the
        // parent's top and right edges.
        this.addViewSafely(dotView, params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop = 0
            rightToRight = 0
        })
        // INVISIBLE rather than GONE keeps the dot measured, so showing or hiding it never changes
        // the tile's size.
        setDotVisible(false)
    }

    fun addIconView() {
        val widthHeight = resources.getDimensionPixelSize(R.dimen.single_landing_dp36)
        // With both left and right tied to the parent, the icon is centered horizontally. The
        // right margin of dp10 moves that center left by half the margin, about dp5.
        this.addViewSafely(iconView, params = LayoutParams(widthHeight, widthHeight).apply {
            topToTop = 0
            leftToLeft = 0
            rightToRight = 0
            topMargin = resources.getDimensionPixelOffset(R.dimen.single_landing_dp6)
            rightMargin = resources.getDimensionPixelOffset(R.dimen.single_landing_dp10)
        })
    }

    fun addNameView() {
        this.addViewSafely(nameView, params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = R.id.chat_landing_more_item_icon_view
            leftToLeft = 0
            rightToRight = 0
            topMargin = resources.getDimensionPixelOffset(R.dimen.single_landing_dp4)
            rightMargin = resources.getDimensionPixelOffset(R.dimen.single_landing_dp10)
        })
    }

    fun setDotVisible(visible: Boolean) {
        dotView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only icon and name are used here. The Data tag is applied to the view by the panel, not by
     * this method.
     */
    fun setData(data: Data) {
        iconView.setImageResource(data.icon)
        nameView.text = resources.getString(data.name)
    }

    data class Data(val tag: String,
                    @DrawableRes val icon: Int,
                    @StringRes val name: Int)

}
