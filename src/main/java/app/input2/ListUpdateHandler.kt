/*
 * Marks every loaded item with count 5 and hands the whole list to the suggestion popup, if there
 * is one.
 */
package app.input2

import app.inspiration.ContentPayload

internal class ListUpdateHandler(
    private val fragment: InputFragment
) : (List<ContentPayload>) -> Unit {

    override fun invoke(items: List<ContentPayload>) {
        onListLoaded(items)
    }

    private fun onListLoaded(items: List<ContentPayload>) {
        // The items are changed in place, so the caller's objects carry the new count too.
        for (item in items) {
            item.count = 5
        }
        fragment.suggestionPopup?.setItems(items)
    }
}
