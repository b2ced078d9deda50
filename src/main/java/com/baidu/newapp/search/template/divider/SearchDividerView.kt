/*
 * A full-width divider whose height comes from a dimension resource and whose background is set
 * from a theme color when it is constructed.
 */
package com.baidu.newapp.search.template.divider

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import vr.ThemeResourceHelper

class SearchDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    init {
        // Sets its own layout params in init; a parent adding it with explicit params would
        // replace them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.search_divider_height).toInt()
        )
        // set backgroundColor
        setUIResource()
    }

    /**
     * set res
     */
    fun setUIResource() {
        // Can be called again after construction to reapply the background color.
        ThemeResourceHelper.applyBackgroundColor(this, R.color.Primary)
    }
}
