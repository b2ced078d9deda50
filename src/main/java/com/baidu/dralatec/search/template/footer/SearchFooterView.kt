/*
 * Builds a full-width footer row by inflating a layout into this RelativeLayout, then giving it
 * horizontal page margins, a fixed height and a themed background colour. Round-corner handling is
 * delegated. The constructor stores a RoundCornerHost, which is DefaultRoundCornerHost unless one
 * is passed in, and registers this view with it. The three interface overrides forward each call
 * unchanged to that delegate.
 */
package com.baidu.dralatec.search.template.footer

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.roundcorner.RoundCornerController as DefaultRoundCornerHost
import app.roundcorner.ExposableView as RoundCornerHost
import app.roundcorner.CornerModel as RoundCornerModel

import dimens.dimenPx as getDimensionPixel
import vr.ThemeResourceHelper

class SearchFooterView : RelativeLayout, RoundCornerHost {
    private var extraMap: MutableMap<Any, Any?> = mutableMapOf()

    private val roundCornerDelegate: RoundCornerHost

    /**
     * JvmOverloads lets Java callers leave out the trailing delegate argument and get the default
     * host.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, viewRoundCorner: RoundCornerHost = DefaultRoundCornerHost()) : super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.widget_dralatec_search_footer,this)
        this.roundCornerDelegate = viewRoundCorner
        val margin = getDimensionPixel(R.dimen.library_base_page_margin_horizontal)
        // The same margin value is applied to both the left and right sides.
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixel(R.dimen.store_text_12))
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        setLayoutParams(layoutParams)
        ThemeResourceHelper.setBackgroundColorRes(this, R.color.store_text_color_white)
        // This runs last, after inflation, layout params and background, so the delegate receives
        // the fully set-up view.
        viewRoundCorner.setRoundCornerView(this)
    }

    /**
     * The shorter constructors chain down to the main one, passing null attrs and a default style
     * of 0.
     */
    constructor(context: Context , attrs: AttributeSet? ): this(context, attrs,0)
    constructor(context: Context): this(context, null)

    override fun setRoundCorner(model: RoundCornerModel) {
        roundCornerDelegate.setRoundCorner(model)
    }

    override fun setRoundCornerView(view: View) {
        roundCornerDelegate.setRoundCornerView(view)
    }

    override fun getRoundCornerView(): View? {
        return roundCornerDelegate.getRoundCornerView()
    }
}
