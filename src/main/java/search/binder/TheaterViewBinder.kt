/*
 * Fills a search theater card from a SearchItem whose model is an ItemWrapper, showing the
 * character name together with the theater type. The imports alias the shared search report
 * functions, so clicks and shows use the same reporting as the other cards, tagged "theater" with
 * an extra theaterType name. A click reports first and then hands the scheme to SchemeRouter.a.
 * Corners and padding are applied after the show report.
 */
package search.binder

import android.view.View
import app.item.ItemWrapper
import app.roundcorner.ExposableView
import app.roundcorner.applyPadding
import app.search3.SearchItem
import app.search3.SearchResultBuilder
import app.searchreport.reportSearchItemClick as reportTheaterItemClick
import app.searchreport.reportSearchItemShow as reportTheaterItemShow
import app.ui.util.setDebouncedClickListener
import app.view3.LayoutModel
import app.view3.ViewBinder
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.search.template.theater.SearchTheaterItemView

class TheaterViewBinder: ViewBinder {

    override fun bind(view: View, layoutModel: LayoutModel) {
        if (view !is SearchTheaterItemView) {
            return
        }

        if (layoutModel !is SearchItem) {
            return
        }
        val itemModel = layoutModel.model
        if (itemModel !is ItemWrapper) {
            return
        }
        val theaterItem = itemModel.itemModel

        view.setCover(theaterItem.pic)
        view.setName(theaterItem.name)
        view.setCharacterName(theaterItem.characterName, theaterItem.theaterType)
        view.setAuthor(theaterItem.author)
        view.setChatNum(theaterItem.useNum)

        // click
        view.setDebouncedClickListener {
            // The author's uk, not a theater id, is the reported id for both the click and the
            // show event.
            val sid = theaterItem.authorUk
            reportTheaterItemClick(
                "theater",
                id = sid,
                tabId = layoutModel.tabId,
                query = layoutModel.query,
                theaterType = theaterItem.getTheaterTypeName()
            )
            SchemeRouter.a(view.context, theaterItem.scheme)
        }
        // show
        val sid = theaterItem.authorUk
        // A show report is sent on every call to bind that passes the type checks.
        reportTheaterItemShow(
            "theater",
            id = sid,
            tabId = layoutModel.tabId,
            query = layoutModel.query,
            theaterType = theaterItem.getTheaterTypeName()
        )
        // The cast throws if the view does not implement ExposableView.
        SearchResultBuilder.applyCorner(layoutModel, view as ExposableView)
        layoutModel.applyPadding(view)
    }
}
