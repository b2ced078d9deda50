package app.search3

import android.content.Context
import com.baidu.dralatec.search.template.theater.SearchTheaterItemView

/**
 * Creates a new SearchTheaterItemView on each call, usable directly as the view factory in an
 * ItemBinder registration.
 */
object TheaterItemViewFactory: (Context) -> SearchTheaterItemView {

  override fun invoke(context: Context) : SearchTheaterItemView = createView(context)

  private fun createView(context: Context): SearchTheaterItemView {
    return SearchTheaterItemView(context)
  }
}
