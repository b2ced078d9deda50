/*
 * Fills a search character card from a SearchItem whose model is an ItemWrapper: cover, name, id,
 * author, chat count, theater count and a suggestion badge. Clicks report "character" with the
 * character id and then hand the item's scheme to SchemeRouter.a. Each bind sends one show report
 * with the same id. A type mismatch on the view, the layout model or its model makes bind return
 * early, before anything is set.
 */
package search.binder

import android.view.View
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
import com.baidu.dralatec.search.template.character.SearchCharacterView
import item.ItemWrapper

class CharacterViewBinder: ViewBinder {

    override fun bind(view: View, layoutModel: LayoutModel) {
        if (view !is SearchCharacterView) {
            return
        }
        if (layoutModel !is SearchItem) {
            return
        }

        val itemModel = layoutModel.model
        if (itemModel !is ItemWrapper) {
            return
        }

        val characterItem = itemModel.itemModel

        view.setCover(characterItem.pic)
        view.setName(characterItem.name)
        view.setID(characterItem.characterId)
        view.setAuthor(characterItem.author)
        view.setChatNum(characterItem.useNum)
        view.setTheater(characterItem.theatersNum)

        // click
        view.setDebouncedClickListener {
            val sid = characterItem.characterId
            reportSearchItemClick(
                "character",
                id = sid,
                tabId = layoutModel.tabId,
                query = layoutModel.query
            )
            SchemeRouter.a(view.context, characterItem.scheme)
        }
        // badge drawable for the suggestion type, none for other types
        val tagId = when (characterItem.suggestTag) {
            1 -> 2131363354
            2 -> 2131363353
            3 -> 2131363352
            4 -> 2131363355
            else -> null
        }
        view.setSuggestTag(tagId)
        // show
        val sid = characterItem.characterId
        reportSearchItemShow(
            "character",
            id = sid,
            tabId = layoutModel.tabId,
            query = layoutModel.query
        )
        // Corners and padding are applied last, after the content and badge are set. The cast
        // throws if the view is not an ExposableView.
        SearchResultBuilder.applyCorner(layoutModel, view as ExposableView)
        layoutModel.applyPadding(view)
    }
}
