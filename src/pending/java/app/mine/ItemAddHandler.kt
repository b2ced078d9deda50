/*
 * On each AccountLoginEvent whose item is a CharacterItem, appends that item to the page's
 * selectedCards and marks it as added.
 */
package app.mine

import app.event.ItemEvent.AccountLoginEvent
import event.EventObserver
import item.CharacterItem

class ItemAddHandler(private val page: HomeDiscoveryPage) : EventObserver<AccountLoginEvent> {

    override fun onEvent(event: AccountLoginEvent) {
        handleAddIntent(event)
    }

    fun handleAddIntent(intent: AccountLoginEvent) {
        val item = intent.item
        // The added flag blocks duplicates, so a repeated event for the same item changes nothing.
        if (item is CharacterItem && !item.added) {
            page.selectedCards.add(item)
            item.added = true
        }
    }
}
