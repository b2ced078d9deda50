/*
 * Lays out a group of debug items with a fixed background drawable and uses a single dimension
 * resource as equal padding on all four sides.
 */
package com.baidu.newapp.debug

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class DebugItemGroupLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){
    init {
        background = context.resources.getDrawable(2131363008)
        val outValue = context.resources.getDimensionPixelSize(2131231984)
        setPadding(outValue, outValue, outValue, outValue)
    }
}
