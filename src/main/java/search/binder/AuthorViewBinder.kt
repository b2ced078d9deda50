/*
 * Fills a search author card from a SearchItem whose model is an ItemViewModel: avatar, display
 * name and character count. It also sets a debounced click that reports the click and then hands
 * the item's scheme to SchemeRouter.a. bind returns without touching the view when the view, the
 * layout model or its model has another type. Each call that passes these checks sends one show
 * report, then applies corners and padding from the layout model.
 */
package search.binder

import android.view.View
import itemview.ItemViewModel
import app.roundcorner.ExposableView
import app.roundcorner.applyPadding
import app.search3.SearchItem
import app.search3.SearchResultBuilder
import app.searchreport.reportSearchItemClick
import app.searchreport.reportSearchItemShow
import app.ui.util.setDebouncedClickListener
import app.view3.LayoutModel
import app.view3.ViewBinder
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.search.template.author.SearchAuthorView

class AuthorViewBinder: ViewBinder {

    override fun bind(view: View, layoutModel: LayoutModel) {
        if (view !is SearchAuthorView) {
            return
        }
        if (layoutModel !is SearchItem) {
            return
        }

        val itemModel = layoutModel.model
        if (itemModel !is ItemViewModel) {
            return
        }
        val authorInfo = itemModel.itemModel
        view.setAvatar(authorInfo.avatar)
        view.setName(authorInfo.displayName)
        view.setCharacterCount(authorInfo.characterCount)

        // click
        view.setDebouncedClickListener {
            // The author's uk is the reported id for both the click and the show event.
            val sid = authorInfo.uk
            reportSearchItemClick(
                "author",
                id = sid,
                tabId = layoutModel.tabId,
                query = layoutModel.query
            )
            // The click report is sent before routing, so it is already sent if routing throws.
            SchemeRouter.a(view.context, authorInfo.scheme)
        }
        // show
        val sid = authorInfo.uk
        reportSearchItemShow(
            "author",
            id = sid,
            tabId = layoutModel.tabId,
            query = layoutModel.query
        )
        // The cast throws if the view does not implement ExposableView.
        SearchResultBuilder.applyCorner(layoutModel, view as ExposableView)
        layoutModel.applyPadding(view)
    }
}
