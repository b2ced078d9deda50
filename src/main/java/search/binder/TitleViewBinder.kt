/*
 * Sets the search section title from an UpdateParams model, using its version field as the title
 * text, then applies corners from the layout model. Any other view, layout model or model type
 * returns early and leaves the view untouched.
 */
package search.binder

import android.view.View
import app.roundcorner.ExposableView
import app.search3.SearchItem
import app.search3.SearchResultBuilder
import app.updatemodel.UpdateParams
import app.view3.LayoutModel
import app.view3.ViewBinder
import com.baidu.dralatec.search.template.title.SearchTitleView

class TitleViewBinder: ViewBinder {

    override fun bind(view: View, layoutModel: LayoutModel) {
        if (view !is SearchTitleView) {
            return
        }

        if (layoutModel !is SearchItem) {
            return
        }
        val itemModel = layoutModel.model
        if (itemModel !is UpdateParams) {
            return
        }
        view.setTitle(itemModel.version)
        SearchResultBuilder.applyCorner(layoutModel, view as ExposableView)
    }
}
