/*
 * A list row with a rounded background and equal horizontal padding. It shows a label on the left,
 * taken from the styleable text attribute, and the teenage_back icon on the right, both vertically
 * centred. Only the two-argument constructor exists, so the row is built with an AttributeSet, as
 * layout inflation does.
 */
package com.baidu.dralatec.teenage.core.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class TeenagePasswordRetrieveItemView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        setBackgroundDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(resources.getColor(R.color.teenage_password_retrieve_item_bg_color))
            cornerRadius = resources.getDimensionPixelOffset(R.dimen.teenage_password_retrieve_corner_radius).toFloat()
        })

        // Padding is set only on the left and right, so the row's height comes entirely from its
        // parent's layout params or from its children.
        val dp16 = resources.getDimensionPixelOffset(R.dimen.teenage_password_margin)
        setPadding(dp16, 0, dp16, 0)

        addLabel(attrs)
        addIcon()
    }

    fun addIcon() {
        addView(ImageView(context).apply {
            // The icon is pinned to the right, top and bottom, which keeps it vertically centred
            // against the right padding.
            setImageResource(R.drawable.teenage_back)
        }, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ).apply {
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    fun addLabel(attrs: AttributeSet?) {
        addView(TextView(context).apply {
            // Drops the font's extra top and bottom spacing, so centring follows the glyphs
            // themselves.
            includeFontPadding = false
            setTextColor(resources.getColor(R.color.teenage_password_retrieve_item_text_color))
            setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelOffset(R.dimen.teenage_password_retrieve_item_text_size).toFloat()
            )
            // When attrs is null, no text is set and the label stays empty.
            attrs?.let {
                val typedArray = context.obtainStyledAttributes(it, R.styleable.TeenagePasswordRetrieveItemView)
                // A missing attribute yields an empty string instead of null.
                text = typedArray.getString(R.styleable.TeenagePasswordRetrieveItemView_text) ?: ""
                // The TypedArray is recycled once its value has been read, as the platform
                // requires.
                typedArray.recycle()
            }
        }, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }
}
