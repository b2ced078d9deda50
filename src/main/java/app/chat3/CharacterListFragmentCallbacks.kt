/*
 * Supplies the callbacks and factories that a character list page plugs in: view and model
 * creators, item spacing, sort-menu handling, bind and click listeners, and toolbar and search
 * actions. Most classes hold a CharacterListFragment and read or write its shared state: sortType,
 * isSortChanged, loadingDialog and pendingItems. The sort flow runs in a fixed order.
 * FilterRefreshAction shows the bubble menu, BubbleItemClickListener stores the chosen sort, sets
 * isSortChanged and dispatches SwitchList, and LoadResultCallback reports that load and then
 * clears the flag.
 */
package app.chat3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bot.BotCard
import app.bot.BotCard as CardData
import app.characterlist.BaseListFragment
import app.characterlist.LastIdPageState
import app.list.model.ItemModel
import app.characterlist.ListToolbar
import app.list.event.EventListener
import app.list.event.BindItem
import app.list.event.ClickItem
import app.list.event.SwitchList
import app.list.model.LayoutItemModel as ItemModel2
import app.recycler.AnimatedListAdapter
import appcontext.AppContextHolder
import app.service.SearchParams
import app.service.SearchService
import app.stats.UbcEventLogger
import app.ui2.ContentView
import chat.toast.ToastUtils
import com.baidu.dralatec.home.discover.view.BubbleContentView
import com.baidu.dralatec.list.template.CommonCharacterView

/**
 * Returns a new CommonCharacterView for the given context on each call.
 */
object CharacterViewFactory : (Context) -> CommonCharacterView {
    override fun invoke(context: Context): CommonCharacterView {
        return CommonCharacterView(context)
    }
}

object EmptyDataFactory : () -> BotCard {
    override operator fun invoke(): BotCard {
        return BotCard()
    }
}

object HeaderInfoFactory : () -> ItemModel2 {
    override operator fun invoke(): ItemModel2 {
        // CardData is an alias of BotCard, so each model's creator builds an empty BotCard.
        return ItemModel2 { CardData() }
    }
}

class BubbleViewFactory(private val page: CharacterListFragment) : () -> BubbleContentView {
    override operator fun invoke(): BubbleContentView {
        // Delegates to the page on every call, so each call returns whatever createBubbleView
        // returns.
        return page.createBubbleView()
    }
}

// Bottom spacing below each item; none after the last one.
class SpacingItemDecoration(private val page: BaseListFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, parent, state)
        // If the adapter is not an AnimatedListAdapter, size is 0 and size - 1 is -1.
        val listAdapter = parent.adapter as? AnimatedListAdapter
        val size = listAdapter?.items?.size ?: 0
        // With 5 items, position 4 gets no spacing. With size 0, a position of -1
        // (RecyclerView.NO_POSITION) also gets 0.
        val adapterPosition = parent.getChildAdapterPosition(view)
        // ContentView items always get the sum of two dimensions, even when they are last.
        val dimensionPixelSize = (if (view is ContentView) {
            (page.resources.getDimensionPixelSize(2131232459) + page.resources.getDimensionPixelSize(
                2131232464
            ))
        } else {
            // getDimension returns a float, and toInt truncates it.
            if (adapterPosition == size - 1) 0 else page.context.resources.getDimension(2131231175)
                .toInt()
        })
        rect.bottom = dimensionPixelSize
    }
}

class LayoutProviderFactory(private val page: CharacterListFragment) : () -> LastIdPageState {
    /**
     * Maps a layout key to a fresh model from the adapter's template. It yields null when there is
     * no template or creator, or when the creator's result is not an ItemModel.
     */
    override operator fun invoke(): LastIdPageState = LastIdPageState { layout ->
        val template = page.adapter2.getLayout(layout)
        if (template != null) {
            val modelCreator = template.modelCreator
            if (modelCreator != null) {
                return@LastIdPageState modelCreator() as? ItemModel
            }
        }
        null
    }

}

class BubbleItemClickListener(private val page: CharacterListFragment) :
    BubbleContentView.BubbleViewListener {
    override fun onItemClick(i: Int) {
        // The menu is dismissed before anything else, so every tap closes it, even a repeat of the
        // current sort or an index other than 0 to 2.
        page.loadingDialog.dismiss()
        when (i) {
            0 -> {
                // Picking the sort that is already active returns early, with no flag, no reload
                // and no log.
                if (page.sortType == 0) {
                    return
                }
                // The flag is set before the reload is dispatched, so LoadResultCallback reports
                // the load it triggers.
                page.isSortChanged = true
                page.sortType = 0
                // The header state must be null or a LastIdPageState, otherwise this cast throws.
                page.dispatchIntent(SwitchList(page.buildRequest(page.getHeaderState() as LastIdPageState?, true)))
                UbcEventLogger.sendClickEvent(
                    page = "discover_page",
                    value = "recommend",
                    ext = UbcEventLogger.buildBaseParams()
                )
            }

            1 -> {
                if (page.sortType == 1) {
                    return
                }
                page.isSortChanged = true
                page.sortType = 1
                UbcEventLogger.sendClickEvent(
                    page = "discover_page",
                    value = "new",
                    ext = UbcEventLogger.buildBaseParams()
                )
                page.dispatchIntent(SwitchList(page.buildRequest(page.getHeaderState() as LastIdPageState?, true)))
            }

            2 -> {
                if (page.sortType == 2) {
                    return
                }
                page.isSortChanged = true
                page.sortType = 2
                UbcEventLogger.sendClickEvent(
                    page = "discover_page",
                    value = "hot",
                    ext = UbcEventLogger.buildBaseParams()
                )
                page.dispatchIntent(SwitchList(page.buildRequest(page.getHeaderState() as LastIdPageState?, true)))
            }
        }
    }
}

// Records each bound card once.
class IntentHandler(private val page: CharacterListFragment) :
    EventListener<BindItem> {
    override fun onEvent(intent: BindItem) {
        // The enabled flag serves as a seen marker. A model is queued only while enabled is false
        // and is then marked, so rebinding the same model adds nothing.
        val model = intent.model
        (model as? ItemModel2)?.let { m ->
            if (!m.enabled) {
                page.pendingItems.add(m)
                m.enabled = true
            }
        }
    }

}

class RoleCardIntentHandler : EventListener<ClickItem> {
    override fun onEvent(intent: ClickItem) {
        // Clicks on models that are not ItemModel2 are ignored. The card id goes into the logged
        // base params.
        val model = intent.model
        (model as? ItemModel2)?.let { m ->
            UbcEventLogger.sendClickEvent(
                page = "discover_page",
                value = "rolecard",
                ext = UbcEventLogger.buildBaseParams(m.id)
            )
        }
    }
}

object SearchClickAction : () -> Unit {
    override fun invoke() {
        onSearchClick()
    }

    private fun onSearchClick() {
        // Opens search with default SearchParams and then logs the icon click.
        SearchService.ServiceHolder.getService().openSearch(SearchParams())
        UbcEventLogger.sendClickEvent(
            page = "discover_page",
            value = "search_icon",
            ext = UbcEventLogger.buildBaseParams()
        )
    }
}

class FilterRefreshAction(private val page: CharacterListFragment) : () -> Unit {

    override fun invoke() {
        syncFilterState()
    }

    private fun syncFilterState() {
        // Content and anchor are set before showing. The current sortType is passed along with the
        // show call.
        page.loadingDialog.setBubbleContent(page.bubbleView)
        page.loadingDialog.setAnchor(page.actionView)
        page.loadingDialog.showAfterLayout(page.sortType)
    }
}

class LoadResultCallback(private val page: CharacterListFragment) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        onDataLoaded(success)
    }

    private fun onDataLoaded(success: Boolean) {
        // Only a load started by a sort change is reported: a display event on success, a toast on
        // failure.
        if (page.isSortChanged) {
            if (success) {
                UbcEventLogger.sendDisplayEvent(
                    page = "discover_page",
                    value = "character_list",
                    ext = UbcEventLogger.buildBaseParams().apply {
                        // The base params gain list_type for the newly selected list.
                        put("list_type", page.getListType())
                    }
                )
            } else {
                ToastUtils.showToast(
                    AppContextHolder.getAppContext(),
                    2131559895
                )
            }
        }
        // The flag is cleared after every result, success or failure, so only the first result
        // after a sort change is reported.
        page.isSortChanged = false
    }

}

class ToolbarFactory(private val page: CharacterListFragment) : () -> ListToolbar {
    override operator fun invoke(): ListToolbar {
        // Delegates toolbar creation to the page on each call.
        return page.createToolbar()
    }
}
