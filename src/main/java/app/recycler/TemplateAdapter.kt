package app.recycler

import android.view.View
import android.view.ViewGroup
import app.characterlist.TplRegister as TemplateRegistry
import app.template.TemplateViewHolder
import app.event.ItemEvent.AccountLoginEvent
import app.event.ItemDispatcher
import app.list.model.LayoutItemModel as CharacterItem
import app.ui.util.setDebouncedClickListener

// Binds items using templates registered in the template registry.
class TemplateAdapter(val registry: TemplateRegistry, dispatcher: ItemDispatcher) :
    ItemAdapter(dispatcher) {

    /**
     * Drops items of unregistered types in setItems, so every listed item has a view type.
     */
    override val filter = SupportedFilter(this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        // Unknown view types and a missing footer fall back to an empty View.
        return TemplateViewHolder(if (viewType == -100) footer?.view ?: View(parent.context)
        else registry.find(registry.layoutNameAt(viewType))?.viewCreator?.invoke(parent.context) ?: View(parent.context))
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) registry.indexOf((items[position] as CharacterItem).layout) else -100
    }

    override fun bindItem(vh: ItemViewHolder, position: Int) {
        super.bindItem(vh, position)
        // The tag holds the bound item's id. A view already showing this id skips binding and
        // the event; click wiring always takes the current position.
        if (!isFooterPosition(position) && position < items.size) {
            vh.view.setDebouncedClickListener(block = ItemClickAction(vh, this, position))
            if (vh.view.tag != (items[position] as CharacterItem).id) {
                registry.find((items[position] as CharacterItem).layout)?.dataBinder?.bind(vh.view, (items[position] as CharacterItem), position)
                dispatch(AccountLoginEvent(items[position]))
                vh.view.tag = (items[position] as CharacterItem).id
            }
        }
    }

}
