/*
 * Runs the owner's retryAction, read at call time; does nothing when it is null.
 */
package app.letter

class XCallbackRunnerAlt(private val owner: CharacterListFragment) : () -> Unit {

    override fun invoke() {
        owner.retryAction?.invoke()
    }
}
