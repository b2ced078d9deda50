/*
 * Retries loading by rebuilding the feed request from the current header params and dispatching
 * Reload, the same steps RefreshStateAction takes.
 */
package app.theater4

import app.list.event.Reload

class RetryStateAction(private val fragment: TheaterListFragment2) : () -> Unit {

    override fun invoke() {
        dispatchRetry()
    }

    private fun dispatchRetry() {
        val params = fragment.getHeaderState() as TheaterPageParams?
        val request = fragment.buildFeedRequest(params, true)
        fragment.dispatchIntent(Reload(request))
    }
}
