/*
 * Records each theater item the first time its bind event arrives, adding it to the fragment's
 * pendingTheaters and marking it exposed.
 */
package app.theater4

import app.list.event.BindItem
import app.list.event.EventListener
import app.list.event.ItemBase
import com.baidu.dralatec.theater_core.model.TheaterItem

class TheaterIntentHandler(private val repository: TheaterListFragment): EventListener<ItemBase?> {
  override fun onEvent(event: ItemBase?) {
    handleIntent(event as BindItem)
  }

  private fun handleIntent(intent: BindItem) {
    val model = intent.model as? TheaterItem ?: return
    // The exposed flag stops repeat binds from adding duplicates.
    if (model.exposed) return
    repository.pendingTheaters.add(model)
    model.exposed = true
  }
}
