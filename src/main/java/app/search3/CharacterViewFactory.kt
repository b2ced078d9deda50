/*
 * Builds a new SearchCharacterView every time it is invoked, serving as the view factory in the
 * search_character binding.
 */
package app.search3

import android.content.Context
import com.baidu.dralatec.search.template.character.SearchCharacterView

object CharacterViewFactory: (Context) -> SearchCharacterView {

  override fun invoke(context: Context) : SearchCharacterView = createView(context)

  private fun createView(context: Context): SearchCharacterView {
    return SearchCharacterView(context)
  }
}
