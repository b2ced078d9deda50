/*
 * Defers an action. invoke hands postCancelable a task whose only step is to call the stored
 * action.
 */
package app.chat2

import app.async2.postCancelable

class ThunkPoster(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        postCancelable(ThunkRunner(action))
    }

    private class ThunkRunner(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action()
        }
    }
}
