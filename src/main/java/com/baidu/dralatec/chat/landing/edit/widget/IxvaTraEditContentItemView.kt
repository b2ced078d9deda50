/*
 * Renders one selectable content item: a rounded rectangle whose stroke reflects selection, plus
 * star and select indicators and a text label. setColor stores the tint that applyStroke uses, and
 * paints the oval select indicator and the text with it. setSelect redraws the stroke and swaps
 * which indicator is visible. The stroke reads the stored color only when it is applied, so
 * calling setColor alone leaves the current stroke unchanged until setSelect or applyStroke runs
 * again.
 */
package com.baidu.dralatec.chat.landing.edit.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

class IxvaTraEditContentItemView
@JvmOverloads
constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {
    private var color: Int = 0
    // Child views are looked up on first access, which happens after init has inflated the layout
    // into this view.
    private val starViewLazy =
        lazy { findViewById<View>(R.id.ixvatra_content_item_star_container) }
    private val selectViewLazy =
        lazy { findViewById<View>(R.id.ixvatra_content_item_select_container) }
    private val textViewLazy = lazy { findViewById<TextView>(R.id.ixvatra_content_item_text) }
    private val selectView by selectViewLazy
    private val starView by starViewLazy
    private val textView by textViewLazy

    init {
        LayoutInflater.from(context).inflate(R.layout.ixvatra_edit_content_item_view, this)
        applyStroke(false)
    }

    fun applyStroke(select: Boolean) {
        (background as? GradientDrawable ?: GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius =
                resources.getDimensionPixelOffset(R.dimen.ixvatra_edit_content_bg_radius)
                    .toFloat()
        }).apply {
            setStroke(
                resources.getDimensionPixelOffset(R.dimen.ixvatra_edit_content_bg_stoke_width),
                if (select) {
                    this@IxvaTraEditContentItemView.color
                } else {
                    // 40%
                    ColorUtils.setAlphaComponent(this@IxvaTraEditContentItemView.color, 102)
                }
            )
            background = this
        }
    }

    fun setColor(color: Int) {
        this.color = color
        selectView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        textView.setTextColor(color)
    }

    fun setData(data: String?) {
        textView.text = data ?: ""
    }

    fun setSelect(select: Boolean) {
        applyStroke(select)
        if (select) {
            // INVISIBLE rather than GONE keeps the hidden indicator's space, so the layout does
            // not shift when selection toggles.
            starView.visibility = View.INVISIBLE
            selectView.visibility = View.VISIBLE
        } else {
            starView.visibility = View.VISIBLE
            selectView.visibility = View.INVISIBLE
        }
    }
}
