/*
 * Toggles dictation on the presenter when invoked.
 */
package app.input2

import kotlin.jvm.functions.Function0

class ResetAction(private val presenter: InputPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.toggleDictation()
    }
}
