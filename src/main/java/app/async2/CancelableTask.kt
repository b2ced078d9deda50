package app.async2

import app.concurrent.CancelFlag

class CancelableTask(
    private val task: () -> Unit
) {
    private val cancelFlag = CancelFlag(false)

    /**
     * Marks the task as cancelled; a later runIfActive call skips it.
     */
    fun cancel() {
        cancelFlag.release()
    }

    /**
     * Checks the flag at call time; a cancelled task is skipped silently.
     */
    fun runIfActive() {
        if (!cancelFlag.get()) task()
    }
}
