/*
 * Reacts to a failed message check by re-enabling input, reporting a failed check result and
 * showing the value's label as a toast.
 */
package app.chat.landing

import app.value.ValueLabel
import chat.toast.showToast

/**
 * Handles errors after failed messages check.
 */
class ErrorHandler(
    private val owner: IxvaTraController
) : (ValueLabel) -> Unit {

    override fun invoke(p1: ValueLabel) {
        showError(p1)
    }

    fun showError(value: ValueLabel) {
        owner.inputController.setEnabled(true)
        owner.inputController.onCheckResult(false)
        showToast(owner.context, value.label)
    }
}
