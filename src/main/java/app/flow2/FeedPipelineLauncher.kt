/*
 * Routes each search response from a feed flow to the fragment for its tab by chaining cold flows.
 * Every response first goes through updateSearchTab, then passes three filter stages in turn: the
 * "author", "character" and "theater" stages each consume their own tab's responses and forward
 * all others. A consumed response is turned into items by SearchResultBuilder and sent as
 * LoadSuccess to the fragment that TabManager returns. Nothing runs until launch collects the last
 * stage in the manager's scope.
 */
package app.flow2

import app.delegate.LoadSuccess
import app.flow.TabManager
import app.search3.SearchResultBuilder
import app.search5.Response2
import app.search5.SearchFilters
import app.search6.updateSearchTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

class FeedPipelineLauncher(
    private val feed: TabManager

) {

    fun launch(feedFlow: Flow<Response2>) {
        // Re-emits each response unchanged, one at a time, in upstream order.
        val stampedFlow = flow {
            feedFlow.collect { response: Response2 ->
                emit(response)
            }
        }

        val searchWithInfoFlow = flow {
            stampedFlow.collect { response: Response2 ->
                updateSearchTab(response.tabId, response.query)
                emit(response)
            }
        }

        val authorFlow = flow {
            searchWithInfoFlow.collect { response: Response2 ->
                if (response.tabId == "author") {
                    // If no fragment is returned, the response is consumed without any dispatch
                    // and is not forwarded.
                    val authorShot = feed.getFragment("author")
                    if (authorShot != null) {
                        // The cast throws if the result is not SearchFilters, and that ends
                        // collection of the whole chain.
                        val searchResult: SearchFilters = response.result as SearchFilters
                        val items = SearchResultBuilder.authorSearchItems(searchResult, response.query)
                        authorShot.dispatchIntent(
                            LoadSuccess(items, searchResult.author.hasMore, searchResult.author.offset)
                        )

                    }
                } else {
                    // Only responses for other tabs reach the next stage.
                    emit(response)
                }
            }
        }

        val characterFlow = flow {
            authorFlow.collect { response: Response2 ->
                if (response.tabId == "character") {
                    val characterShot = feed.getFragment("character")
                    if (characterShot != null) {

                        val searchResult: SearchFilters = response.result as SearchFilters
                        val items = SearchResultBuilder.characterSearchItems(searchResult, response.query)
                        characterShot.dispatchIntent(
                            LoadSuccess(items, searchResult.character.hasMore, searchResult.character.offset))


                    }
                } else {
                    emit(response)
                }
            }
        }

        val theaterFlow = flow {
            characterFlow.collect { response: Response2 ->
                if (response.tabId == "theater") {
                    val theaterShot = feed.getFragment("theater")
                    if (theaterShot != null) {

                        val searchResult: SearchFilters = response.result as SearchFilters
                        val items = SearchResultBuilder.theaterSearchItems(searchResult, response.query)
                        theaterShot.dispatchIntent(
                            LoadSuccess(items, searchResult.theater.hasMore, searchResult.theater.offset))


                    }
                } else {
                    emit(response)
                }
            }
        }

        // Starts collection. A response whose tabId matches none of the three stages is discarded
        // here.
        theaterFlow.launchIn(feed.scope)
    }

}
