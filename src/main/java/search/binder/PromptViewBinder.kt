/*
 * Checks that the view is a SearchPromptView, the layout model a TemplateListItem and its model a
 * DefaultImListener. In every case it sets nothing on the view.
 */
package search.binder

import android.view.View
import app.listeners.DefaultImListener
import app.search3.TemplateListItem
import app.view3.LayoutModel
import app.view3.ViewBinder
import com.baidu.newapp.search.template.prompt.SearchPromptView

class PromptViewBinder: ViewBinder {

    override fun bind(view: View, layoutModel: LayoutModel) {
        if (view !is SearchPromptView) {
            return
        }
        if (layoutModel !is TemplateListItem) {
            return
        }
        val promptModel = layoutModel.model
        if (promptModel !is DefaultImListener) {
            return
        }
    }
}
