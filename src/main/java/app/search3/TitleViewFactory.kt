package app.search3

import android.content.Context
import com.baidu.dralatec.search.template.title.SearchTitleView

/**
 * Returns a new SearchTitleView per invocation; as a (Context) -> view function it serves as an
 * ItemBinder factory.
 */
object TitleViewFactory: (Context) -> SearchTitleView {

  override fun invoke(context: Context) : SearchTitleView = createView(context)

  private fun createView(context: Context): SearchTitleView {
    return SearchTitleView(context)
  }
}
