package app.recycler

import app.model.CharacterItem
import app.list.model.ItemModel as ListItem

class SupportedFilter(val owner: TemplateAdapter) : Function1<ListItem, Boolean> {

    operator fun invoke(model: CharacterItem): Boolean {
        return owner.registry.viewTypeOf(model.type) >= 0
    }

    /**
     * Keeps registered types only. Items that are not a CharacterItem throw ClassCastException.
     */
    override fun invoke(item: ListItem): Boolean = invoke(item as CharacterItem)
}
