/*
 * Adapts the fragment into a no-argument callback forwarding to onActionTriggered.
 */
package app.action

class ActionLambda(private var fragment: ShareFragment) : () -> Unit {
    override fun invoke() {
        fragment.onActionTriggered()
    }
}
