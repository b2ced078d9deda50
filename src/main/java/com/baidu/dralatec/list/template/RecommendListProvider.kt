/*
 * Finds the recommendation list container in the owner and passes it, with a themed drawable
 * looked up for it, to DraweeBinder.bind before returning it. The owner's bindItems adds its rows
 * to this container.
 */
package com.baidu.dralatec.list.template

import com.wantalk.dralatec.R

import android.widget.LinearLayout
import da.DraweeBinder
import vr.ThemeResourceHelper

class RecommendListProvider(
    private val owner: BiserialRecommendItemView
) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        val layout = owner.findViewById<LinearLayout>(R.id.llv_recommend_list)
        DraweeBinder.bind(layout, ThemeResourceHelper.getDrawable(layout, R.drawable.ic_nav_friseric_chevron_right_black))
        return layout
    }
}
