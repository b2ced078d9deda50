/*
 * Produces a new SearchDividerView per invocation, acting as a plain (Context) -> view function
 * for ItemBinder registration.
 */
package app.search3

import android.content.Context
import com.baidu.dralatec.search.template.divider.SearchDividerView

object DividerViewFactory: (Context) -> SearchDividerView {

  override fun invoke(context: Context) : SearchDividerView = createView(context)

  private fun createView(context: Context): SearchDividerView {
    return SearchDividerView(context)
  }
}
