/*
 * A banner tile built in code: a rounded, center-cropped Fresco cover image that fills the view,
 * with a text tag pinned to its bottom-right corner. Both child views are created lazily and
 * attached in init, cover first, so the tag is drawn above the image. setCover and setTag only
 * pass data into those views.
 */
package com.baidu.dralatec.home.discover.binder

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import viewgroup.attachTo

/**
 * @Description: Banner item with a cover image and a tag label.
 */
class DiscoverBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val coverView by lazy {
        SimpleDraweeView(context).apply {

            // The placeholder stretches with FIT_XY while loaded images use CENTER_CROP, and both
            // get the same corner radius.
            hierarchy?.apply {
                actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
                setPlaceholderImage(R.drawable.ic_features_default_cover, ScalingUtils.ScaleType.FIT_XY)
                setRoundingParams(RoundingParams().apply {
                    setCornersRadius(resources.getDimensionPixelOffset(R.dimen.discover_period_item_radius).toFloat())
                })
            }
        }
    }

    private val tagView: TextView by lazy {
        TextView(context).apply {
            includeFontPadding = false
            setTextColor(resources.getColor(R.color.color_00_00_00_80))
            // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to keep
            // it from being scaled again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.discover_period_tag_name_size).toFloat())
        }
    }

    init {
        layoutCover()
        layoutTag()
    }

    fun layoutCover() {
        // Zero width and height with all four edges tied to the parent make the cover stretch to
        // fill the whole view.
        attachTo(coverView, layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        })
    }

    fun layoutTag() {
        attachTo(tagView, layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            // Both margins use the same spacing, so the tag sits equally inset from the right and
            // bottom edges.
            rightMargin = resources.getDimensionPixelOffset(R.dimen.discover_period_side_spacing)
            bottomMargin = resources.getDimensionPixelOffset(R.dimen.discover_period_side_spacing)
        })
    }

    fun setCover(uri: String) {
        coverView.setImageURI(uri)
    }

    fun setTag(tag: String) {
        tagView.text = tag
    }
}
