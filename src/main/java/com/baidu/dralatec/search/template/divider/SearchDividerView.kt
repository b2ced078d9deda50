/*
 * A View that, through whichever constructor is used, sets its own layout params to full parent
 * width and a fixed height taken from a divider-height dimension resource.
 */
package com.baidu.dralatec.search.template.divider

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class SearchDividerView : View {
    private var styleMap: MutableMap<Any, Any?> = mutableMapOf()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // toInt truncates the float dimension, so a value of 1.5px gives a height of 1px.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.library_base_divider_height).toInt())
    }
}
