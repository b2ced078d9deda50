package app.chat.landing

import app.input.ChatMessage
import app.status2.EditReplaceStatusModel
import chat.toast.showToast

/**
 * Handles the result of a message edit/replace status check.
 * On success the message is passed on with its timing; otherwise
 * the input is re-enabled and the returned tip is shown.
 */
class ResultHandler(
    private val owner: IxvaTraController,
    private val callback: ChatMessage,
    private val startTime: Long
) : (EditReplaceStatusModel) -> Unit {

    override fun invoke(p1: EditReplaceStatusModel) {
        onResult(p1)
    }

    fun onResult(status: EditReplaceStatusModel) {
        // Taken before any UI work, so the recorded timing ends when the result arrives.
        val endTime = System.currentTimeMillis()
        // Only status 1 counts as passed; every other value fails.
        val passed = status.status == 1

        if (passed) {
            // Check passed — dismiss and proceed
            owner.pendingCollapse = false
            owner.composer.hide()
            owner.panel.sendChatMessage(callback, startTime, endTime)
        } else {
            // Check failed — reset and show error
            owner.inputController.setEnabled(true)
            val tips = status.tips?.get("screen")
            showToast(owner.context, tips)
        }
        // Runs on both paths, after the branch has updated the input.
        owner.inputController.onCheckResult(passed)
    }
}
