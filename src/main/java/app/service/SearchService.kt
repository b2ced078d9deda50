package app.service

/**
 * Opens the search page. The implementation lives with the search screens and is found by name,
 * so that list pages can open search without depending on them.
 */
interface SearchService {

    fun launch(params: SearchParams)

    fun openSearch(params: SearchParams) = launch(params)

    object ServiceHolder {
        private const val IMPLEMENTATION = "search.SearchLauncher"

        private val instance: SearchService by lazy {
            Class.forName(IMPLEMENTATION).getDeclaredConstructor().newInstance() as SearchService
        }

        @JvmStatic
        fun getService(): SearchService = instance
    }
}
