/*
 * Receives loaded ContentPayload items and updates the suggestion popup in one of two ways, chosen
 * by replaceLast. Nothing happens when the fragment has no popup.
 */
package app.input2

import app.inspiration.ContentPayload

internal class ListAppendHandler(
    private val fragment: InputFragment,
    private val replaceLast: Boolean
) : (List<ContentPayload>) -> Unit {

    override fun invoke(items: List<ContentPayload>) {
        updateList(items)
    }

    private fun updateList(items: List<ContentPayload>) {
        val popup = fragment.suggestionPopup ?: return

        if (replaceLast) {
            // With an empty list, items.lastIndex passes -1. The offset moves to the last slash
            // item's index only when the popup has slash items.
            popup.showItems(items, items.lastIndex)
            popup.getSlashItems()?.let { slashItems ->
                popup.setOffset(slashItems.lastIndex)
            }
            return
        }

        // append a loading placeholder after the loaded items
        val updated = items.toMutableList()
        val loading = ContentPayload()
        // The placeholder gets count 1, while ListUpdateHandler marks loaded items with count 5.
        loading.count = 1
        updated.add(loading)
        popup.setItems(updated)
    }
}
