/*
 * On bind, adds each layout item model that is not yet enabled to the fragment's pending
 * characters, then enables it so a second bind of the same model does not add it again.
 */
package app.character.list

import app.list.event.BindItem
import app.list.event.EventListener
import app.list.model.LayoutItemModel as ItemModel2

class ListAddIntentHandler(private val host: CharacterListFragment) : EventListener<BindItem> {
    override fun onEvent(intent: BindItem) {
        val model = intent.model
        if (model is ItemModel2) {
            if (!model.enabled) {
                host.pendingCharacters.add(model)
                model.enabled = true
            }
        }
    }
}
