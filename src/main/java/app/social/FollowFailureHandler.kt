/*
 * Forwards the post's failure code and message unchanged, as a ValueLabel, to the optional error
 * callback.
 */
package app.social

import app.value.ValueLabel

internal class FollowFailureHandler(
    private val onError: ((ValueLabel) -> Unit)?,
) : (Int, String?) -> Unit {

    override fun invoke(code: Int, msg: String?) {
        handleFailure(code, msg)
    }

    fun handleFailure(code: Int, msg: String?) {
        onError?.invoke(ValueLabel(code, msg))
    }
}
