/*
 * Creates a fresh SearchAuthorView on each call; being a function type, it can be handed to
 * ItemBinder directly.
 */
package app.search3

import android.content.Context
import com.baidu.dralatec.search.template.author.SearchAuthorView

object AuthorViewFactory: (Context) -> SearchAuthorView {

  override fun invoke(context: Context) : SearchAuthorView = createView(context)

  private fun createView(context: Context): SearchAuthorView {
    return SearchAuthorView(context)
  }
}
