/*
 * On each bind event for a ChatSessionItem that is not yet pinned, adds the item to the owner's
 * exposedCards and sets pinned.
 */
package app.letter

import app.chat.ChatSessionItem
import app.list.event.BindItem
import app.list.event.EventListener

class LetterIntentListener(private val owner: CharacterListFragment) : EventListener<BindItem> {

    override fun onEvent(intent: BindItem) {
        val item = intent.model as? ChatSessionItem ?: return
        // The pinned flag keeps a rebound item from being added to exposedCards twice.
        if (!item.pinned) {
            owner.exposedCards.add(item)
            item.pinned = true
        }
    }
}
