package search

import app.service.SearchHandler

/** The search service that app.service.ServiceHolder hands out: the search page's launcher. */
object DefaultServiceProvider {
    private val handler = SearchLauncher()

    @JvmStatic
    fun getHandler(): SearchHandler = handler
}
