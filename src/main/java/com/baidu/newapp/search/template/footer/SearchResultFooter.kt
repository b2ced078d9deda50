/*
 * A centered LinearLayout footer inflated from a layout, holding a see-more label and arrow icon.
 * Inflation runs in init, and the two child views are found lazily. setUIResource must be called
 * separately to color the label and set the arrow image.
 */
package com.baidu.newapp.search.template.footer

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import vr.ThemeResourceHelper

class SearchResultFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Looked up on first access, after init has inflated the layout; a missing id throws here
     * because the property type is non-null.
     */
    private val seeMoreIV: ImageView by lazy { findViewById<ImageView>(R.id.see_more_iv) }
    private val seeMoreTv: TextView by lazy { findViewById<TextView>(R.id.see_more_tv) }

    init {
        // Passing this as root attaches the inflated children directly under the footer.
        LayoutInflater.from(context).inflate(R.layout.search_result_footer_layout, this)
        gravity = Gravity.CENTER
    }

    /**
     * set res
     */
    fun setUIResource() {
        ThemeResourceHelper.applyTextColor(seeMoreTv, R.color.CarouselTextColor)
        // The null theme loads the drawable without applying theme attributes.
        seeMoreIV.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.icon_arrow_right,
                null
            )
        )
    }
}
