/*
 * Defers an action. invoke hands postCancelable a task whose only step is to call the stored
 * action.
 */
package app.chat2

import app.async2.postCancelable

class PendingPoster(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        postCancelable(PendingRunner(action))
    }

    private class PendingRunner(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action()
        }
    }
}
