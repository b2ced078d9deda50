/*
 * Runs the owner's refreshAction, read at call time; does nothing when it is null.
 */
package app.letter

class YCallbackRunnerAlt(private val owner: CharacterListFragment) : () -> Unit {

    override fun invoke() {
        owner.refreshAction?.invoke()
    }
}
