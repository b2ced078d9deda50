package app.service

/**
 * Opens the search page, so that list pages can open search without depending on the search screens.
 */
interface SearchService {

    fun launch(params: SearchParams)

    fun openSearch(params: SearchParams) = launch(params)

    /** The callers' name for the search service's holder, [app.service.ServiceHolder]. */
    object ServiceHolder {
        @JvmStatic
        fun getService(): SearchService = app.service.ServiceHolder.INSTANCE.service
    }
}
