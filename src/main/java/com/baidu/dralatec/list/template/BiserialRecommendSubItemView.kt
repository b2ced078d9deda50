/*
 * Builds one item of a two-column recommendation list as a ConstraintLayout that inflates its own
 * layout into itself and pads its top and bottom by a theme spacing. The companion creates a fresh
 * view per item state, fills the avatar and both titles from it and wires its click.
 */
package com.baidu.dralatec.list.template

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView

import recommend.SubItemViewState as RecommendItemData
import vr.ThemeResourceHelper

/**
 * 两列排布
 * 聚合推荐列表子item
 */
internal class BiserialRecommendSubItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookups resolve only on first access, after init has inflated the layout, so
     * findViewById can find these children.
     */
    val ivListAvatar: SimpleDraweeView by lazy { findViewById(R.id.iv_list_avatar) }
    val tvListMainTitle: TextView by lazy { findViewById(R.id.tv_list_main_title) }
    val tvListSubTitle: TextView by lazy { findViewById(R.id.tv_list_sub_title) }

    init {
        LayoutInflater.from(context).inflate(R.layout.biserial_recommend_sub_item_layout, this)
        val itemVSpace = ThemeResourceHelper.getDimensionPixelSize(this, R.dimen.bdpan_dimens_spacing_c)
        // The same spacing is used above and below, with no horizontal padding.
        setPadding(0, itemVSpace, 0, itemVSpace)
    }

    companion object Binder {
        /**
         * Nothing is reused, and each call constructs and inflates a new view.
         */
        fun createView(context: Context, state: RecommendItemData): View {
            val listItemView = BiserialRecommendSubItemView(context)
            // Clicks are forwarded to the listener carried by the item state
            listItemView.setOnClickListener { state.clickListener.onClick(it) }
            listItemView.ivListAvatar.setImageURI(state.avatar)
            listItemView.tvListMainTitle.text = state.mainTitle
            listItemView.tvListSubTitle.text = state.subTitle
            return listItemView
        }
    }

}
