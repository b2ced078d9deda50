/*
 * A list item view that inflates its layout into itself and exposes lazily looked-up child views
 * for a caller to fill. Clicks arrive through onClick and go to an optional callback.
 */
package com.baidu.dralatec.list.template

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import da.DraweeBinder
import uc0.ClickableItem
import vr.ThemeResourceHelper

class BiserialTheaterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ClickableItem {

    init {
        // Passing this as root attaches the layout to this view and returns this view.
        val view = LayoutInflater.from(context).inflate(R.layout.biserial_theater_list_item, this)
        // Apply the default placeholder picture to the inflated item
        DraweeBinder.bind(view, ThemeResourceHelper.getDrawable(view, com.wantalk.dralatec.R.drawable.default_background_picture_v3))
    }

    /**
     * Stays null until a caller sets it.
     */
    var itemClickListener : (() -> Unit)? = null

    /**
     * Each lazy lookup runs findViewById once, on first access, after init has inflated the
     * layout.
     */
    val ivAvatar: SimpleDraweeView by lazy {
        findViewById<SimpleDraweeView>(R.id.ivAvatar)
    }

    val tvTag: TextView by lazy {
        findViewById<TextView>(R.id.tvTag)
    }

    val tvMultiAiTag: MultiAiTagView by lazy {
        findViewById<MultiAiTagView>(R.id.tvMultiAiTag)
    }

    val tvName: TextView by lazy {
        findViewById<TextView>(R.id.tvName)
    }

    val tvNumber: TextView by lazy {
        findViewById<TextView>(R.id.tvNumber)
    }

    val tvAuthor: TextView by lazy {
        findViewById<TextView>(R.id.tvAuthor)
    }

    override fun onClick(): Boolean {
        itemClickListener?.invoke()
        // Reports the click as handled even when no listener is set.
        return true
    }

}
