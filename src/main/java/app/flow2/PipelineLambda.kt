/*
 * Sends each search response to the search tabs through a chain of cold flows. Each stage collects
 * the stage before it, updates its tab and re-emits the same response. For one response the work
 * runs in a fixed order: updateSearchTab, then the "all" tab, then the character, theater and
 * author tabs. The stages share only tabManager, which supplies the fragments, the current type
 * and the scope. Nothing is collected until the final launchIn, so invoke builds the chain, starts
 * it and returns at once.
 */
package app.flow2

import app.delegate.LoadInitial
import app.delegate.LoadSuccess
import app.flow.TabManager
import app.search3.SearchResultBuilder
import app.search5.Response2
import app.search6.updateSearchTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

/**
 * Usable wherever a suspend function of a response flow and a response is expected; each call
 * launches a separate collection.
 */
class PipelineLambda(
    private val tabManager: TabManager,
) : suspend (Flow<Response2>, Response2) -> Unit {
    override suspend fun invoke(
        responses: Flow<Response2>,
        value: Response2,
    ) {

        // Apply shared side effects on the stream
        val source = flow {
            // Re-emits upstream values unchanged, so the later stages see exactly the responses of
            // the given flow.
            responses.collect { value -> emit(value) }
        }

        val recordCollected = flow {
            source.collect { response ->
                updateSearchTab(response.tabId, response.query)
                // Emitting after the update means every tab stage downstream runs only once
                // updateSearchTab has returned for this response.
                emit(response)
            }
        }

        val allFiltered = flow {
            recordCollected.collect { response ->
                val allFragment = tabManager.getFragment("all")
                if (allFragment != null && response.result != null) {
                    val searchItems = SearchResultBuilder.buildSearchItems(
                        response.result!!, tabManager.currentType, response.query
                    )
                    // hasMore is false and offset is 0, so this tab is never told that more pages
                    // exist.
                    allFragment.dispatchIntent(LoadSuccess(searchItems, false, 0))
                }
                emit(response)
            }
        }

        val characterFiltered = flow {
            allFiltered.collect { response ->
                val tabItems = response.result?.let { SearchResultBuilder.characterSearchItems(it, response.query) }
                // A null result and an empty list are handled the same way: the tab is reset with
                // LoadInitial.
                if (tabItems.isNullOrEmpty()) {
                    val characterFragment = tabManager.getFragment("character")
                    if (characterFragment != null) {
                        characterFragment.dispatchIntent(LoadInitial)
                    }
                } else {
                    val characterFragment = tabManager.getFragment("character")
                    if (characterFragment != null) {
                        val tabItems = SearchResultBuilder.characterSearchItems(response.result!!, response.query)
                        // Paging state comes from the character section of the result, not from
                        // the whole response.
                        val hasMore = response.result!!.character.hasMore
                        val offset = response.result!!.character.offset
                        characterFragment.dispatchIntent(LoadSuccess(tabItems, hasMore, offset))
                    }
                }
                // Emitted whether or not a fragment was found, so a missing tab never stops the
                // theater and author stages.
                emit(response)
            }
        }

        // Follows the same rule as the character stage, reading items and paging from the theater
        // section.
        val theaterFiltered = flow {
            characterFiltered.collect { response ->
                val tabItems = response.result?.let { SearchResultBuilder.theaterSearchItems(it, response.query) }
                if (tabItems.isNullOrEmpty()) {
                    val theaterFragment = tabManager.getFragment("theater")
                    if (theaterFragment != null) {
                        theaterFragment.dispatchIntent(LoadInitial)
                    }
                } else {
                    val theaterFragment = tabManager.getFragment("theater")
                    if (theaterFragment != null) {
                        val tabItems = SearchResultBuilder.theaterSearchItems(response.result!!, response.query)
                        val hasMore = response.result!!.theater.hasMore
                        val offset = response.result!!.theater.offset
                        theaterFragment.dispatchIntent(LoadSuccess(tabItems, hasMore, offset))
                    }
                }
                emit(response)
            }
        }

        // Last stage; it follows the same rule, reading from the author section.
        val authorFiltered = flow {
            theaterFiltered.collect { response ->
                val tabItems = response.result?.let { SearchResultBuilder.authorSearchItems(it, response.query) }
                if (tabItems.isNullOrEmpty()) {
                    val authorFragment = tabManager.getFragment("author")
                    if (authorFragment != null) {
                        authorFragment.dispatchIntent(LoadInitial)
                    }
                } else {
                    val authorFragment = tabManager.getFragment("author")
                    if (authorFragment != null) {
                        val tabItems = SearchResultBuilder.authorSearchItems(response.result!!, response.query)
                        val hasMore = response.result!!.author.hasMore
                        val offset = response.result!!.author.offset
                        authorFragment.dispatchIntent(LoadSuccess(tabItems, hasMore, offset))
                    }
                }
                emit(response)
            }
        }

        // The chain runs in tabManager.scope until that scope is cancelled or the response flow
        // completes. An exception in any stage ends it for every tab.
        authorFiltered.launchIn(tabManager.scope)
    }

}
