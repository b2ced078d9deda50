/*
 * Each call builds a new WHSearchResultView from the presenter's context, so the class works as a
 * zero-argument view factory.
 */
package com.baidu.newapp.search.component.searchresult

import com.baidu.newapp.search.component.searchresult.view.WHSearchResultView
import gd.ComponentContext

class SearchResultViewFactory(private val presenter: ComponentContext) : Function0<WHSearchResultView> {
    override fun invoke(): WHSearchResultView {
        return WHSearchResultView(presenter.context)
    }
}
