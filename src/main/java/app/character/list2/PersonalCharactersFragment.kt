/*
 * Shows a paged list of characters for one author and reports which items were seen.
 * requestCharacters builds a request from the author id and a time cursor. onCharactersLoaded
 * stores the cursor that comes back and dispatches a PresetRefresh with the items and the has-more
 * flag. Set the author id before the first request, because it is copied into the request
 * parameters only when each request is built. Items queued in pendingExposures are logged on pause
 * and then dropped.
 */
package app.character.list2

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.character.list.CharacterListParams
import app.character.list.CharacterPageParams
import app.characterlist.BaseListFragment
import layout.LayoutRegistry as MultiTypeAdapter
import app.characterlist.TemplateDefinition
import app.list.event.BindItem
import app.list.event.ClickItem
import app.list.event.PresetRefresh
import app.list.model.LayoutItemModel as ItemModel2
import app.list.model.PagedModel
import app.net2.buildApiUrl
import app.network.message.RequestMessage
import app.recycler.AnimatedListAdapter
import app.recycler.RegistryTemplateAdapter
import app.stats.UbcEventLogger
import com.baidu.dralatec.list.container.CommonCharacterDataBinder
import com.baidu.wanhua.widget.CharacterEmptyView
import app.character.list2.CharacterListScreen.CharacterViewFactory
import app.character.list2.CharacterListScreen.HeaderModelFactory
import app.character.list2.CharacterListScreen.HomepageEventHandler
import app.character.list2.CharacterListScreen.ItemSpacingDecoration
import app.character.list2.CharacterListScreen.LayoutProviderFactory
import app.character.list2.CharacterListScreen.ListAddHandler
import kotlin.Lazy

class PersonalCharactersFragment : BaseListFragment() {
    internal var authorId: String = ""
    private var cursor: Long = 0L
    private var hasMore = false
    /**
     * Items waiting to be reported; onPause sends one event per entry and then empties the list.
     */
    internal val pendingExposures: MutableList<ItemModel2> = mutableListOf()
    /**
     * Built only once, the first time adapter2 is read, which createAdapter does; later reads get
     * the same registry.
     */
    private val lazyAdapter: Lazy<MultiTypeAdapter> = lazy {
        createCommonAdapter()
    }

    override fun createLoadingErrorView(): CharacterEmptyView = CharacterEmptyView(context)

    override fun createAdapter(): AnimatedListAdapter =
        RegistryTemplateAdapter(adapter2, this, this)

    override fun createItemDecoration(): RecyclerView.ItemDecoration = ItemSpacingDecoration(this)

    override fun createDataSource(): () -> Any? = LayoutProviderFactory(this)

    override fun createLoadStrategyFor(pagedModel: PagedModel?, reset: Boolean): RequestMessage =
        requestCharacters(pagedModel as CharacterPageParams?, reset)

    override fun isPullDownEnable(): Boolean = hasMore

    fun requestCharacters(
        pageParams: CharacterPageParams?,
        reset: Boolean
    ): RequestMessage {
        val url = buildApiUrl("/api/dralatec/user/characters")
        val params = CharacterListParams().apply {
            uk = authorId
            // A reset starts from the beginning; otherwise continue from the last known cursor.
            if (reset) {
                this.lastTime = 0L
            } else {
                // Example: if the previous page carried lastTime 1500, the cursor becomes 1500 and
                // is sent. A null page or a lastTime of 0 keeps whatever cursor was stored before.
                val prevTime = pageParams?.lastTime ?: 0L
                if (prevTime > 0L) {
                    this@PersonalCharactersFragment.cursor = prevTime
                }
                this.lastTime = this@PersonalCharactersFragment.cursor
            }
        }
        return RequestMessage(url, 1, params)
    }

    fun createCommonAdapter(): MultiTypeAdapter =
        MultiTypeAdapter().apply {
            // Only one layout key is registered, so rows need the "common_character" type to get a
            // view, model and binder.
            registerLayout(
                "common_character",
                TemplateDefinition(
                    CharacterViewFactory.INSTANCE,
                    HeaderModelFactory.INSTANCE,
                    CommonCharacterDataBinder()
                )
            )
        }

    val adapter2: MultiTypeAdapter get() = lazyAdapter.value

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Runs after the base class setup; bind events go to ListAddHandler and click events to
        // HomepageEventHandler.
        addIntentObserver(BindItem::class, ListAddHandler(this))
        addIntentObserver(ClickItem::class, HomepageEventHandler(this))
    }

    override fun onPause() {
        super.onPause()
        // Every queued item sends one event tagged with the current author id. Clearing the list
        // afterwards stops a later pause from reporting the same items again.
        for (exposureItem in pendingExposures) {
            val baseEventParams = UbcEventLogger.buildBaseParams(exposureItem.id)
            baseEventParams.put("author_id", authorId)
            UbcEventLogger.sendTypedEvent(page = "personal_homepage", type = "character", ext = baseEventParams)
        }
        pendingExposures.clear()
    }

    fun onCharactersLoaded(list: ArrayList<*>, cursor: Long, hasMore: Boolean) {
        // A cursor of 0 or less is ignored. Example: stored 1500, loaded 0, and 1500 stays for the
        // next request.
        if (cursor > 0) {
            this.cursor = cursor
        }
        dispatchIntent(PresetRefresh(list, hasMore))
    }

    fun setAuthorId(authorId: String) {
        this.authorId = authorId
    }
}
