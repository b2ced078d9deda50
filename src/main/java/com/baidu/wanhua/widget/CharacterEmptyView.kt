/*
 * Vertical LinearLayout that inflates layout_character_empty into itself and centres that content;
 * the JvmOverloads constructor allows creating it from code or from XML.
 */
package com.baidu.wanhua.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.wantalk.dralatec.R

class CharacterEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_character_empty, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }
}
