/*
 * Builds a two-column recommendation item that inflates its own layout and fills a list container
 * with sub-item views. Each child view is looked up once, on first access, by a lazy provider
 * given this view, so the root layout must be inflated first.
 */
package com.baidu.dralatec.list.template

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import recommend.SubItemViewState as RecommendItemData

// 双列推荐模版
class BiserialRecommendItemView : ConstraintLayout {

    private val inflaterLazy = lazy(InflaterProvider(context))
    private val rootLayoutLazy = lazy(RootLayoutProvider(this))
    private val mainTitleLazy = lazy(MainTitleProvider(this))
    private val subTitleLazy = lazy(SubTitleProvider(this))
    private val recommendLayoutLazy = lazy(RecommendListProvider(this))
    val layoutInflater by inflaterLazy
    val rootLayout by rootLayoutLazy
    val tvMainTitle by mainTitleLazy
    val tvSubTitle by subTitleLazy
    private val llRecommend by recommendLayoutLazy

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflates the layout into this view
        rootLayout
    }

    fun bindItems(list: List<RecommendItemData>) {
        // Clearing first makes each call replace the earlier rows; an empty list leaves the
        // container empty.
        llRecommend.removeAllViews()
        list.forEach {
            val view = BiserialRecommendSubItemView.createView(context, it)
            llRecommend.addView(view)
        }
    }
}
