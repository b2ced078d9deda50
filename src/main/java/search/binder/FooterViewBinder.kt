/*
 * Makes the search footer clickable when the layout model's model is a TextStore. A debounced
 * click passes that text to the optional callback and reports a more-item click with the text and
 * the query. Corners are applied, but unlike the card binders there is no padding or show report.
 */
package search.binder

import android.view.View
import app.roundcorner.ExposableView
import app.search3.SearchItem
import app.search3.SearchResultBuilder
import app.searchreport.reportMoreItemClick
import app.tts.state.TextStore
import app.ui.util.setDebouncedClickListener
import app.view3.LayoutModel
import app.view3.ViewBinder
import com.baidu.dralatec.search.template.footer.SearchFooterView

class FooterViewBinder(
    private val clickListener: ((String) -> Unit)?
): ViewBinder {

    override fun bind(view: View, layoutModel: LayoutModel) {
        if (view !is SearchFooterView) {
            return
        }

        if (layoutModel !is SearchItem) {
            return
        }
        val itemModel = layoutModel.model
        if (itemModel !is TextStore) {
            return
        }
        view.setDebouncedClickListener {
            // A null clickListener skips the callback, but the click is still reported.
            clickListener?.invoke(itemModel.text)
            reportMoreItemClick(itemModel.text, layoutModel.query)
        }
        SearchResultBuilder.applyCorner(layoutModel, view as ExposableView)
    }
}
