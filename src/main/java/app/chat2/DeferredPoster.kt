/*
 * Defers an action. invoke hands postCancelable a task whose only step is to call the stored
 * action.
 */
package app.chat2

import app.async2.postCancelable

class DeferredPoster(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        postCancelable(DeferredRunner(action))
    }

    private class DeferredRunner(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action()
        }
    }
}
