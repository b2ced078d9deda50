/*
 * Extends the fixed-template adapter so that clicking a bound row opens its theater scheme, sends
 * a ClickItem intent and logs a click event with the theater id and type name.
 */
package app.theater4

import app.characterlist.TemplateDefinition
import app.list.event.ClickItem
import app.recycler.FixedTemplateAdapter
import app.recycler.ItemViewHolder
import app.stats.UbcEventLogger
import app.ui.util.setDebouncedClickListener
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.theater_core.model.TheaterItem

class TheaterAdapter(val context: TheaterListFragment2, listSpec: TemplateDefinition) :
    FixedTemplateAdapter(listSpec, context, context) {

    override fun bindItem(holder: ItemViewHolder, pos: Int) {
        super.bindItem(holder, pos)
        // The listener is attached again on every bind, and pos is captured at bind time, so the
        // item is looked up at click time.
        holder.itemView.setDebouncedClickListener {
            // A position that is no longer in items yields null, and the click then does nothing.
            val adapterItem = items.getOrNull(pos) as TheaterItem? ?: return@setDebouncedClickListener
            SchemeRouter.invoke(context.context, adapterItem.scheme)
            dispatchIntent(ClickItem(adapterItem))
            val extension = UbcEventLogger.buildBaseParams(context.characterId)
            extension.put("theater_id", adapterItem.theaterId)
            extension.put("theater_type", context.theaterTypeName(adapterItem.theaterType))
            UbcEventLogger.sendClickEvent(page = "chat_detail", value = "theater", ext = extension)
        }
    }

}
