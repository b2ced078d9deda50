/*
 * Handles a failed load. The suggestion popup is always cleared, and in replace mode the last
 * slash item is rebound to a count-1 payload and a toast follows.
 */
package app.input2

import app.inspiration.ContentPayload
import app.value.ValueLabel
import appcontext.AppContextHolder
import chat.toast.showToast

internal class RetryHandler(
    private val fragment: InputFragment,
    private val replaceLast: Boolean
) : (ValueLabel) -> Unit {

    override fun invoke(label: ValueLabel) {
        handleRetry(label)
    }

    private fun handleRetry(label: ValueLabel) {
        fragment.suggestionPopup?.let { popup ->
            popup.clear()
        }

        // Outside replace mode nothing more happens. With no popup, the toast is skipped as well.
        if (!replaceLast) return
        val popup = fragment.suggestionPopup ?: return

        // Without slash items no item is bound, but the toast still shows.
        popup.getSlashItems()?.let { slashItems ->
            val payload = ContentPayload()
            payload.count = 1
            popup.bindItem(slashItems.lastIndex, payload)
        }
        showToast(AppContextHolder.getAppContext(), 2131559852)
    }
}
