/*
 * A banner pager set up for the discover screen. Its init gives the BannerViewPager a PeriodModel
 * template and takes the page indicator's bottom margin, two colors, dot radius and spacing from
 * resources.
 */
package com.baidu.dralatec.home.discover.binder

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import com.baidu.dralatec.widget.banner.BannerViewPager
import template.PeriodModel

class DiscoverBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BannerViewPager(context, attrs) {

    init {
        setTemplate(PeriodModel())
        setIndicatorMarginBottom(resources.getDimensionPixelOffset(R.dimen.discover_banner_indicator_margin_bottom))
        setIndicatorColor(
            resources.getColor(R.color.color_ff_f6_29),
            resources.getColor(R.color.color_e6_e6_e6_40)
        )
        // Both values are read as pixel offsets and turned into Float, which is the type this
        // setter takes.
        setIndicatorRadiusAndSpacing(
            resources.getDimensionPixelOffset(R.dimen.discover_banner_indicator_size).toFloat(),
            resources.getDimensionPixelOffset(R.dimen.discover_banner_indicator_spacing).toFloat()
        )
    }
}
