/*
 * Collects TheaterItems from bind events into the fragment's theaterItems list, marking each one
 * exposed so it is added only once.
 */
package app.theater4

import app.list.event.BindItem
import app.list.event.EventListener
import app.list.event.ItemBase
import com.baidu.dralatec.theater_core.model.TheaterItem

class TheaterItemListener(
    private val fragment: TheaterListFragment2,
) : EventListener<ItemBase> {

    override fun onEvent(intent: ItemBase) {
        // Every ItemBase event is cast to BindItem, so any other subtype throws
        // ClassCastException.
        return addTheaterItem(intent as BindItem)
    }

    private fun addTheaterItem(intent: BindItem) {
        val item = intent.model as? TheaterItem ?: return
        // 出现过的item不再重复添加
        if (item.exposed) return
        fragment.theaterItems.add(item)
        item.exposed = true
    }
}
