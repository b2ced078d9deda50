/*
 * Creates a result adapter from the presenter's context and template register, with a
 * PopupPageListener attached for position changes.
 */
package app.search3

class PopupFactory(private val presenter: SearchResultFragment2) : () -> SearchResultAdapter2 {
    override fun invoke() = SearchResultAdapter2(presenter.context, presenter.templateRegister).also {
        it.onPositionChanged = PopupPageListener(presenter)
    }
}
