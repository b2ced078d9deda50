/*
 * Keeps only list items whose layout appears in the owner's registry, since indexOf gives a
 * negative value for unknown layouts.
 */
package app.recycler

import app.list.model.LayoutItemModel as CharacterItem
import app.list.model.ItemModel as ListItem

class SupportedFilter(val owner: TemplateAdapter) : Function1<ListItem, Boolean> {

    operator fun invoke(model: CharacterItem): Boolean {
        return owner.registry.indexOf(model.layout) >= 0
    }

    override fun invoke(item: ListItem): Boolean = invoke(item as CharacterItem)
}
