/*
 * Makes a fresh SearchFooterView on each call; the footer binding pairs it with a binder holding a
 * click listener.
 */
package app.search3

import android.content.Context
import com.baidu.dralatec.search.template.footer.SearchFooterView

object FooterViewFactory: (Context) -> SearchFooterView {

  override fun invoke(context: Context) : SearchFooterView = createView(context)

  private fun createView(context: Context): SearchFooterView {
    return SearchFooterView(context)
  }
}
