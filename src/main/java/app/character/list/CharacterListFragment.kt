/*
 * Shows a paged list of characters for the account's uk, loaded from the
 * /api/dralatec/user/characters endpoint. Every request is built by createListRequest from the
 * fragment's uk, type, characterId and onlyOnline plus a lastTime paging cursor. onActivityCreated
 * registers the bind and click handlers and a filtered, new-first merge state, and only then
 * dispatches the first Reload. Refreshes (silent) restart from lastTime 0, while load-more
 * requests continue from the page model's lastTime. Items collected in pendingCharacters are
 * logged as show events when the fragment pauses.
 */
package app.character.list

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.wanhua.widget.CharacterEmptyView
import app.recycler.RegistryTemplateAdapter
import app.list.event.BindItem
import app.list.event.ClickItem
import app.list.event.Reload
import app.list.event.SilentRefresh
import app.list.model.LayoutItemModel as ItemModel2
import app.ui2.ContentView
import app.list.ListStateFiltered
import app.list.model.PagedModel
import app.list.merge.NewFirstListMerger
import app.net2.buildApiUrl
import app.network.message.RequestMessage
import app.stats.UbcEventLogger
import app.characterlist.BaseListFragment
import app.characterlist.CharacterItemBinder
import app.characterlist.CharacterViewBinder
import layout.LayoutRegistry as MultiTypeAdapter
import app.characterlist.TemplateDefinition
import ui.ServiceLocator

class CharacterListFragment : BaseListFragment() {

    /**
     * The adapter is built on first read of adapter3, so onlyOnline must be set before that point
     * to pick the binder; changing it later has no effect.
     */
    private val adapterLazy: Lazy<MultiTypeAdapter> = lazy { createAdapterConfig() }

    /**
     * Read once when the fragment is constructed; falls back to an empty string when the service
     * or account is missing.
     */
    private var uk: String =
        ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)?.getBoxAccount()?.uk
            ?: ""

    var onlyOnline = false
    /**
     * Paging cursor kept across load-more requests and replaced only by positive page values; a
     * silent refresh sends 0 in the request but leaves this field as it was.
     */
    private var lastTime: Long = 0
    /**
     * Drained in onPause, which logs one show event per entry and then empties the list.
     */
    var pendingCharacters = ArrayList<ItemModel2>()

    /**
     * -1 means the field is left out of the request JSON (see CharacterListParams.toJson); the
     * same holds for characterId.
     */
    var type: Int = -1
    var characterId: Int = -1

    val adapter3: MultiTypeAdapter
        get() = adapterLazy.value

    /**
     * Re-fetches from the start (silent, so lastTime 0) without the full reload state that
     * onActivityCreated uses.
     */
    fun requestCharacters() {
        val request = createListRequest(getHeaderState() as CharacterPageParams?, true)
        val message = SilentRefresh(request)
        dispatchIntent(message)
    }

    override fun createAdapter() = RegistryTemplateAdapter(adapter3, this, this)

    /**
     * Registers the single "common_character" layout; the binder is CharacterViewBinder when
     * onlyOnline is set and CharacterItemBinder otherwise.
     */
    fun createAdapterConfig(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            registerLayout(
                "common_character", TemplateDefinition(
                    ::createView, ::create,
                    if (onlyOnline) CharacterViewBinder() else CharacterItemBinder()
                )
            )
        }
    }

    override fun createFooterView(): ContentView = FooterView(context!!).apply {
        setChildFooter(FooterChildView(context!!).apply {
            emptyTips = context!!.resources.getString(R.string.header_footer_tips_empty)
        })
    }

    /**
     * Status bar height plus the 11dp dimension, shared as the bottom margin of the empty, error,
     * loading and no-network views.
     */
    private var bottomMargin =
        (ScreenInfo.getStatusBarHeight() + resources.getDimensionPixelSize(R.dimen.dimens_11dp))

    override fun createEmptyView() = CharacterEmptyView(context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { bottomMargin = this@CharacterListFragment.bottomMargin }
    }

    override fun createLoadingErrorView() = super.createLoadingErrorView().apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { bottomMargin = this@CharacterListFragment.bottomMargin }
    }

    override fun createLoadingView() = super.createLoadingView().apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { bottomMargin = this@CharacterListFragment.bottomMargin }
    }

    override fun createNoNetworkView() = super.createNoNetworkView().apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { bottomMargin = this@CharacterListFragment.bottomMargin }
    }

    /**
     * Each call of the returned function creates a new ProviderLambda bound to this fragment.
     */
    override fun createDataSource(): () -> Any? = { ProviderLambda(this) }

    /**
     * source is the current page model; createListRequest reads only its lastTime.
     */
    override fun createLoadStrategyFor(source: PagedModel?, isLoadMore: Boolean) =
        createListRequest(source as CharacterPageParams?, isLoadMore)

    /**
     * silent selects a restart: for example, with the field at 0 and a page lastTime of 500, a
     * load-more sends 500 and stores it; if a later page reports 0, the request still sends the
     * stored 500.
     */
    fun createListRequest(pageParams: CharacterPageParams?, silent: Boolean): RequestMessage {
        val url = buildApiUrl("/api/dralatec/user/characters")
        val listParams = CharacterListParams().apply {
            uk = this@CharacterListFragment.uk
            type = this@CharacterListFragment.type
            characterId = this@CharacterListFragment.characterId
            onlyOnline = if (this@CharacterListFragment.onlyOnline) 1 else 0
            // a refresh starts over; otherwise continue from the last known time
            if (silent) {
                lastTime = 0
            } else {
                (pageParams?.lastTime)?.let {
                    // Zero or negative page values are ignored so the cursor never moves back.
                    if (it > 0) {
                        this@CharacterListFragment.lastTime = it
                    }
                }
                lastTime = this@CharacterListFragment.lastTime
            }
        }
        return RequestMessage(url, 1, listParams)
    }

    override fun createItemDecoration() = ItemSpacingDecoration(this)

    /**
     * The observers and list state are set up before the Reload so the first response is handled
     * and merged by them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addIntentObserver(BindItem::class, ListAddIntentHandler(this))
        addIntentObserver(ClickItem::class, ListTrackingHandler())
        applyState(ListStateFiltered, NewFirstListMerger())
        dispatchIntent(Reload(createListRequest(getHeaderState() as CharacterPageParams?, true)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            setBackgroundResource(R.color.color_grey100)
        }
    }

    override fun onPause() {
        super.onPause()
        // Every entry is tagged with tab "online", whatever the value of onlyOnline.
        pendingCharacters.forEach {
            UbcEventLogger.sendShowEvent(
                page = "my_character_list",
                value = "character",
                ext = UbcEventLogger.buildBaseParams(it.id).put("tab", "online")
            )
        }
        // Clearing here keeps the same items from being logged again on the next pause.
        pendingCharacters.clear()
    }

}
