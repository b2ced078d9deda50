/*
 * Gives debug subtitles a text size and color taken from resources; because init runs after the
 * superclass has read XML attributes, these values override any set there.
 */
package com.baidu.newapp.debug

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class DebugSubtitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(2131231987).toFloat()
        )
        setTextColor(context.resources.getColor(2131101370))
    }
}
