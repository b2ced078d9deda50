/*
 * Handles a failed request reported as a ValueLabel. It shows a toast for two specific status
 * codes, then clears the suggestion popup if one exists.
 */
package app.input2

import app.value.ValueLabel
import chat.toast.showToast

internal class ErrorHandler(
    private val fragment: InputFragment
) : (ValueLabel) -> Unit {

    override fun invoke(label: ValueLabel) {
        handleError(label)
    }

    private fun handleError(label: ValueLabel) {
        val status = label.value
        // The toast appears only for these two values and only while the fragment has an activity.
        // The popup is cleared for every status.
        if (status == 520 || status == 11005) {
            val activity = fragment.activity
            if (activity != null) {
                showToast(activity, 2131560300)
            }
        }
        fragment.suggestionPopup?.let { popup ->
            popup.clear()
        }
    }
}
