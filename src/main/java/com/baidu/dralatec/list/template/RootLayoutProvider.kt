/*
 * Inflates the item layout into the owner, which inflate then returns as the root, and binds a
 * themed drawable to it. The owner's constructor triggers this once, before any child lookup.
 */
package com.baidu.dralatec.list.template

import com.wantalk.dralatec.R

import android.view.View
import da.DraweeBinder
import vr.ThemeResourceHelper

class RootLayoutProvider(
    private val owner: BiserialRecommendItemView
) : () -> View {
    override fun invoke(): View {
        return owner.layoutInflater.inflate(R.layout.item_list_biserial_recommend, owner).apply {
            DraweeBinder.bind(this, ThemeResourceHelper.getDrawable(this, R.drawable.ic_flexible_newbookingtitle_chevron_black_24))
        }
    }
}
