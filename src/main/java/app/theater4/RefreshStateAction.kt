/*
 * Reloads the list by reading the header state as page params, building a feed request with the
 * flag set to true, and dispatching it as Reload.
 */
package app.theater4

import app.list.event.Reload

class RefreshStateAction(private val fragment: TheaterListFragment2) : () -> Unit {

    override fun invoke() {
        dispatchRefresh()
    }

    private fun dispatchRefresh() {
        val params = fragment.getHeaderState() as TheaterPageParams?
        val request = fragment.buildFeedRequest(params, true)
        fragment.dispatchIntent(Reload(request))
    }
}
