/*
 * Turns search filter results into flat lists of SearchItem rows. The combined builder groups
 * character, theater and author results into sections. Each section has a title, at most three
 * result rows and a footer when there are more, with CornerStyleOne on the title and
 * CornerStyleTwo on the section's final row. The per-type builders list every result of one kind
 * with no title, footer or corner. The object at the end forwards to these extensions.
 */
package app.search3

import app.roundcorner.CornerModel
import app.roundcorner.CornerStyleOne
import app.roundcorner.CornerStyleTwo
import app.roundcorner.ExposableView
import app.search5.AuthorInfo
import app.search5.CharacterInfo
import app.search5.SearchFilters
import app.search5.TheaterInfo
import app.service.SearchTabConfig
import app.tts.state.TextStore
import app.updatemodel.UpdateParams
import app.view3.ImListener
import item.ItemWrapper
import itemview.ItemViewModel
import push.identity.DefaultPushBinder
import app.item.ItemWrapper as TheaterItemWrapper

/**
 * The corner style is kept through the layout model's getModel/setModel pair, so corner() returns
 * whatever withCorner last stored.
 */
fun BaseLayoutModel.corner(): CornerModel = getModel()

fun BaseLayoutModel.withCorner(value: CornerModel) {
    setModel(value)
}

fun BaseLayoutModel.bindCorner(view: ExposableView) {
    view.setRoundCorner(corner())
}

// Adds a titled section with up to three results and a footer when there are more.
private fun ArrayList<SearchItem>.addSection(
    search: List<ImListener>,
    tabId: String,
    viewType: String,
    headerType: String,
    query: String,
    addDivider: Boolean,
) {
    // An empty result list adds nothing, not even the divider or title.
    if (search.isEmpty()) {
        return
    }
    if (addDivider) {
        add(SearchItem("search_divider", DefaultPushBinder(), "all", query))
    }
    // Every row built here carries the literal "all", while the per-type builders use "author",
    // "character" or "theater".
    val title = SearchItem("search_title", UpdateParams().apply {
        this.name = tabId
        this.version = headerType
    }, "all", query)
    title.withCorner(CornerStyleOne)
    add(title)
    val previewItems = search.take(3)
    previewItems.forEachIndexed { index, item ->
        val isLastPreviewItem = index == previewItems.lastIndex
        val model = SearchItem(viewType, item, "all", query)
        // The last preview row gets the closing corner only when no footer follows. With 2 results
        // the second row gets CornerStyleTwo. With 5 results three rows are shown and the footer
        // gets it instead.
        if (isLastPreviewItem && search.size <= 3) model.withCorner(CornerStyleTwo)
        add(model)
    }
    if (search.size > 3) {
        val footer = SearchItem("search_footer", TextStore().apply {
            this.text = tabId
        }, "all", query)
        footer.withCorner(CornerStyleTwo)
        add(footer)
    }
}

/**
 * Sections are appended as character, theater, author; the character one is built without a
 * leading divider, and the others get it only when results come before them.
 */
fun SearchFilters.buildSearchItems(
    tabId: String,
    query: String,
): ArrayList<SearchItem> {
    val viewArray = arrayListOf<SearchItem>()
    // Each raw item is cast to its concrete info type, so an item of another type throws
    // ClassCastException.
    val characterSearch = character.items
        .map { ItemWrapper(it as CharacterInfo) }
    viewArray.addSection(
        search = characterSearch as List<ImListener>,
        tabId = SearchTabConfig.characterTabId(),
        viewType = "search_character",
        headerType = SearchTabConfig.characterTab,
        query = query,
        addDivider = false,
    )

    val theaterSearch = theater.items
        .map { TheaterItemWrapper(it as TheaterInfo) }
    // addDivider is evaluated before the call, so it is true only if the character section added
    // rows. With no characters but some theaters, no divider precedes the theater title.
    viewArray.addSection(
        search = theaterSearch as List<ImListener>,
        tabId = SearchTabConfig.theaterTabId(),
        viewType = "search_theater",
        headerType = SearchTabConfig.theaterTab,
        query = query,
        addDivider = viewArray.isNotEmpty(),
    )

    val authorSearch = author.items
        .map { ItemViewModel(it as AuthorInfo) }
    // Here the divider appears if either earlier section added rows.
    viewArray.addSection(
        search = authorSearch as List<ImListener>,
        tabId = SearchTabConfig.authorTabId(),
        viewType = "search_author",
        headerType = SearchTabConfig.authorTab,
        query = query,
        addDivider = viewArray.isNotEmpty(),
    )
    return viewArray
}

/**
 * Lists every author result in order. With no results, the takeIf/?: path and a fold over an empty
 * list both give a new empty list.
 */
fun SearchFilters.authorSearchItems(
    query: String,
): ArrayList<SearchItem> = author.items
    .map { ItemViewModel(it as AuthorInfo) }
    .takeIf { it.isNotEmpty() }
    ?.fold(arrayListOf()) { acc, itemViewModel ->
        acc.add(SearchItem("search_author", itemViewModel, "author", query))
        acc
    }
    ?: arrayListOf()

/**
 * Same shape as the author list, with rows tagged "character".
 */
fun SearchFilters.characterSearchItems(
    query: String,
): ArrayList<SearchItem> = character.items
    .map { ItemWrapper(it as CharacterInfo) }
    .takeIf { it.isNotEmpty() }
    ?.fold(arrayListOf()) { acc, itemViewModel ->
        acc.add(SearchItem("search_character", itemViewModel, "character", query))
        acc
    }
    ?: arrayListOf()

/**
 * Same shape again, with rows tagged "theater".
 */
fun SearchFilters.theaterSearchItems(
    query: String,
): ArrayList<SearchItem> = theater.items
    .map { TheaterItemWrapper(it as TheaterInfo) }
    .takeIf { it.isNotEmpty() }
    ?.fold(arrayListOf()) { acc, itemViewModel ->
        acc.add(SearchItem("search_theater", itemViewModel, "theater", query))
        acc
    }
    ?: arrayListOf()

/** The same builders, called as SearchResultBuilder.x(filters, ...) by the search pipelines. */
object SearchResultBuilder {
    fun buildSearchItems(filters: SearchFilters, tabId: String, query: String) = filters.buildSearchItems(tabId, query)

    fun authorSearchItems(filters: SearchFilters, query: String) = filters.authorSearchItems(query)

    fun characterSearchItems(filters: SearchFilters, query: String) = filters.characterSearchItems(query)

    fun theaterSearchItems(filters: SearchFilters, query: String) = filters.theaterSearchItems(query)
    // Pushes the model's stored corner style onto the view through bindCorner.
    fun applyCorner(model: BaseLayoutModel, view: ExposableView) = model.bindCorner(view)
}
