/*
 * Lays out item tiles in one horizontal row and acts as the click listener for all of them. Each
 * tile's view tag holds its Data tag string. The panel uses that tag to report clicks and to find
 * the tile whose dot should change.
 */
package com.baidu.dralatec.chat.landing.more.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class IxvaTraMorePanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * While this is null, item clicks are ignored.
     */
    private var itemClickListener: ((String) -> Unit) ?= null

    init {
        orientation = HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen.single_landing_dp115)
        setPadding(padding, 0, padding, resources.getDimensionPixelOffset(R.dimen.single_landing_dp60))
    }

    fun setItemDotVisible(tag: String, visible: Boolean) {
        // Stops at the first match, so with duplicate tags only the first tile changes. An unknown
        // tag does nothing.
        for (i in 0 until childCount) {
            val view = getChildAt(i) as? IxvaTraMoreItemView
            if (view != null && view.tag == tag) {
                view.setDotVisible(visible)
                break
            }
        }
    }

    fun setOnItemClickListener(listener: ((String) -> Unit) ?) {
        this.itemClickListener = listener
    }

    override fun onClick(view: View?) {
        // A view without a String tag is reported as an empty string.
        itemClickListener?.invoke(view?.tag as? String ?: "")
    }

    fun setData(items: List<IxvaTraMoreItemView.Data>) {
        // Rebuilds every tile, so all dots return to hidden and must be set again after each call.
        removeAllViews()
        for (i in 0 until items.size) {
            val itemData = items[i]
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The gap goes only between neighbours: three items get two gaps.
            if (i > 0) {
                params.leftMargin = resources.getDimensionPixelOffset(R.dimen.chat_landing_more_item_gap)
            }
            addView(IxvaTraMoreItemView(context).apply {
                tag = itemData.tag
                setData(itemData)
                setOnClickListener(this@IxvaTraMorePanelView)
            }, params)
        }
    }

}
