/*
 * Forwards a page load request, with its request code and force-refresh flag, unchanged to the
 * fragment's dispatchScroll.
 */
package app.characterlist

class PageLoadCallback(private val presenter: BaseListFragment) : (Int, Boolean) -> Unit {
    override fun invoke(requestCode: Int, forceRefresh: Boolean) {
        loadPage(requestCode, forceRefresh)
    }

    private fun loadPage(requestCode: Int, forceRefresh: Boolean) {
        presenter.dispatchScroll(requestCode, forceRefresh)
    }
}
