/*
 * Shows a search-result title as a horizontal LinearLayout that inflates its own content, sets
 * fixed side padding, side margins and a white themed background, and hands itself to a
 * round-corner helper. Round-corner calls on this view are delegated to that helper. setTitle
 * writes into the inflated TextView, found on first use.
 */
package com.baidu.dralatec.search.template.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.wantalk.dralatec.R
import app.roundcorner.RoundCornerController as DefaultRoundCornerHost
import app.roundcorner.ExposableView as RoundCornerHost
import vr.ThemeResourceHelper

/**
 * 搜索结果标题view
 */
class SearchTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val viewRoundCorner: RoundCornerHost = DefaultRoundCornerHost()
) : LinearLayout(context, attrs, defStyleAttr), RoundCornerHost by viewRoundCorner {
    /**
     * Resolved on first access, which has to come after the inflate in init, because the TextView
     * only exists once the layout is attached to this view.
     */
    private val title: TextView by lazy { findViewById<TextView>(R.id.search_result_title) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_result_title_view, this)
        // getDimension yields float pixels that toInt truncates, while the margin below uses
        // getDimensionPixelSize, which rounds, so the two can differ by a pixel.
        val padding = context.resources.getDimension(R.dimen.dp_8).toInt()
        setPadding(padding, 0, padding, 0)
        val margin = resources.getDimensionPixelSize(R.dimen.dp_12)
        val lparams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = margin
            rightMargin = margin
        }
        // Because params are set here, a plain addView(view) keeps these margins, but a parent
        // that passes its own params replaces them.
        layoutParams = lparams
        ThemeResourceHelper.setBackgroundColorRes(this, R.color.white)

        // 圆角裁切
        viewRoundCorner.setRoundCornerView(this)
    }

    fun setTitle(title: String) {
        this.title.text = title
    }
}
