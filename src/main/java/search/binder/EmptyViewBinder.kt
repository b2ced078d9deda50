/*
 * bind ignores both arguments and leaves the view untouched.
 */
package search.binder

import android.view.View
import app.view3.LayoutModel
import app.view3.ViewBinder

class EmptyViewBinder: ViewBinder {

    override fun bind(view: View, layoutModel: LayoutModel) {
    }
}
