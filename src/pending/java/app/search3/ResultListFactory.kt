/*
 * Supplies a new WHSearchResultListView bound to the presenter's context each time it is invoked.
 */
package app.search3

import com.baidu.newapp.search.component.searchresult.view.WHSearchResultListView

class ResultListFactory(private val presenter: SearchResultFragment2) :
    () -> WHSearchResultListView {
    override fun invoke(): WHSearchResultListView = WHSearchResultListView(presenter.context)
}
