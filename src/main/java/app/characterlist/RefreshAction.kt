/*
 * Refreshes through the fragment's dispatchScroll with fixed arguments 0 and false.
 */
package app.characterlist

class RefreshAction(private val presenter: BaseListFragment) : () -> Unit {
    override fun invoke() {
        refresh()
    }

    private fun refresh() {
        presenter.dispatchScroll(0, false)
    }
}
