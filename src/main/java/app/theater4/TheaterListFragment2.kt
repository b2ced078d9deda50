/*
 * Shows a character's theater feed as a paged list. Each load goes through buildFeedRequest, which
 * packs the character id and a paging cursor into FeedRequestParams for a RequestMessage.
 * onActivityCreated subscribes to TheaterFilter events on BdEventBus, installs the load and bind
 * handlers, then dispatches an initial refresh. onDestroy unsubscribes, sends one show event per
 * entry in theaterItems and empties that list before the base teardown.
 */
package app.theater4

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.characterlist.BaseListFragment
import app.characterlist.TemplateDefinition
import app.list.event.BindItem
import app.list.event.CustomDelItem
import app.list.event.Reload
import app.list.model.PagedModel
import app.net2.buildApiUrl
import app.network.message.RequestMessage
import app.stats.UbcEventLogger
import app.ui2.ContentView
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.dralatec.theater_core.model.TheaterItem
import com.baidu.dralatec.widget.SimpleErrorView
import textutil.StringUtils
import app.theater.event.TheaterFilter
import theatertemplate.TheaterItemTemplate

class TheaterListFragment2(
    val theaterListDialog: TheaterListSheet,
    val characterId: String,
    private val sourceId: String?,
) : BaseListFragment() {

    val theaterItems = mutableListOf<TheaterItem>()
    private val presenter = TemplateDefinition(
        ItemViewFactory,
        TheaterItemFactory,
        TheaterItemTemplate(sourceId)
    )

    /**
     * Starts false and gates pull-down through isPullDownEnable.
     */
    private var reachedEnd = false
    var isRefreshing = false

    // Paging cursor, taken over from the last page state when it has one
    private var lastId = "0"
    override fun isPullDownEnable() = reachedEnd

    /**
     * Status bar height plus the dialog height dimension, used as the bottom margin of the error,
     * no-network and empty views.
     */
    private var bottomMargin = DeviceUtils.ScreenInfo.getStatusBarHeight() +
            resources.getDimensionPixelSize(R.dimen.theater_list_dialog_height)

    override fun createAdapter() = TheaterAdapter(this, presenter)

    /**
     * Expects the page state to be a TheaterPageParams or null; any other PagedModel type fails
     * the cast.
     */
    override fun createLoadStrategyFor(source: PagedModel?, isLoadMore: Boolean) =
        buildFeedRequest(source as TheaterPageParams?, isLoadMore)

    fun buildFeedRequest(
        state: TheaterPageParams?,
        refresh: Boolean
    ): RequestMessage {
        val url = buildApiUrl("/api/dralatec/theater/feed")
        val params = FeedRequestParams().apply {
            characterId = this@TheaterListFragment2.characterId
            // A refresh always restarts from cursor "0" and leaves the fragment's stored cursor as
            // it was.
            if (refresh) {
                setLastId("0")
            } else {
                // A non-blank cursor from the page state replaces the stored one, while a null or
                // blank state reuses it. For example, state "57" sends "57", and a later call with
                // null state sends "57" again.
                if (state != null && !StringUtils.isBlank(state.lastId)) {
                    lastId = state.lastId
                }
                setLastId(lastId)
            }
        }
        return RequestMessage(url, 1, params)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        registerEventBus()
        // Set before the first Reload is dispatched, so the initial load result already reaches
        // this handler.
        onStateChanged = LoadCompleteHandler(this)

        enableFadingEdge()

        // This is a refresh, so the header state passed here has no effect and the request uses
        // cursor "0".
        dispatchIntent(Reload(buildFeedRequest(getHeaderState() as TheaterPageParams?, true)))

        addIntentObserver(BindItem::class, TheaterItemListener(this))
    }

    private fun registerEventBus() {
        // The handler compares ids as strings. An event with characterId 42 and theaterId 7
        // removes every TheaterItem whose theaterId is "7" from the fragment built for character
        // "42", and other fragments ignore it.
        BdEventBus.getDefault().register(
            this,
            TheaterFilter::class.java,
            1
        ) { event ->
            if (characterId == event.characterId.toString()) {
                dispatchIntent(CustomDelItem { item ->
                    item is TheaterItem && (event.theaterId.toString() == item.theaterId)
                })
            }
        }
    }

    private fun unregisterEventBus() {
        BdEventBus.getDefault().unregister(this)
    }

    override fun createFooterView(): ContentView {
        return FooterView(context).apply {
            this.setChildFooter(FooterChildView(context).apply {
                emptyTips = getString(R.string.theater_empty_tips)
            })
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = SpacingDecoration(this)

    override fun onDestroy() {
        // Unsubscribes first, so no filter event can dispatch into a fragment that is being torn
        // down.
        unregisterEventBus()

        // Each entry yields one show event carrying its theater id and type name, and the list is
        // cleared afterwards so entries are not reported twice.
        theaterItems.forEach {
            UbcEventLogger.sendShowEvent(
                page = "chat_detail",
                value = "theater",
                ext = UbcEventLogger.buildBaseParams(characterId).apply {
                    put("theater_id", it.theaterId)
                    put("theater_type", theaterTypeName(it.theaterType))
                }
            )
        }
        theaterItems.clear()

        super.onDestroy()
    }

    /**
     * Maps 0 to "single" and 1 to "multiple"; any other type yields an empty string.
     */
    fun theaterTypeName(theaterType: Int): String {
        return when (theaterType) {
            0 -> "single"
            1 -> "multiple"
            else -> ""
        }
    }

    override fun createLoadingErrorView(): View {
        return SimpleErrorView(context).apply {
            imageView?.visibility = View.VISIBLE
            setTipText(getString(R.string.theater_empty_tip_dialog))
            // Unlike the no-network and empty views, this error view hides its retry control and
            // sets no callback.
            retryView.visibility = View.GONE
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.bottomMargin = bottomMargin
            }
        }
    }

    override fun createNoNetworkView(): SimpleErrorView {
        return SimpleErrorView(context).apply {
            setTipText(getString(R.string.theater_network_tip))
            retryCallback = RetryStateAction(this@TheaterListFragment2)
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.bottomMargin = bottomMargin
            }
        }
    }

    override fun createEmptyView(): View {
        return SimpleErrorView(context).apply {
            retryCallback = RefreshStateAction(this@TheaterListFragment2)
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.bottomMargin = bottomMargin
            }
        }
    }

    override fun createDataSource(): () -> Any? = DefaultStateFactory
}
