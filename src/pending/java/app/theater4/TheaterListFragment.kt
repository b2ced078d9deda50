package app.theater4

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import app.characterlist.BaseListFragment
import app.characterlist.TemplateDefinition
import app.list.event.ErrorCallback
import app.list.event.ListEvent
import app.list.model.PagedModel
import app.net2.buildApiUrl
import app.network.message.RequestMessage
import app.recycler.FixedTemplateAdapter
import app.stats.UbcEventLogger
import app.theaterlist.TheaterListSupplier
import app.ui2.ContentView
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.dralatec.theater_core.model.TheaterItem
import com.baidu.dralatec.widget.CommonErrorView
import recommend.ClickableItemView
import ui.ServiceLocator

/**
 * Clicks and layout state are handled here, so the same instance is passed to the adapter as both
 * callback arguments.
 */
class TheaterListFragment : BaseListFragment(), ClickableItemView {
    private var resultCache: MutableMap<Any, Any> = LinkedHashMap()
    /**
     * Read once when the fragment is built; with no signed-in account this is an empty string.
     */
    private var uk: String = ((ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)) as BoxAccountManager?)?.boxAccount?.uk ?: ""
    /**
     * Paging cursor kept across requests, so a page whose lastTime is 0 reuses the previous cursor
     * instead of restarting.
     */
    private var lastTime: Long = 0
    private var pendingTheaters = mutableListOf<TheaterItem>()

    var type: Int = -1
    var theaterId: Int = -1

    override fun createAdapter() = FixedTemplateAdapter(
        pagingController,
        this,
        this
    )

    override fun createItemDecoration() = SpacingDecoration(this)

    override fun createStateStrategy() = TabSupplier

    /**
     * The error, empty and no-network views all add the same bottom margin: the top-margin
     * dimension plus the status bar height.
     */
    override fun createLoadingErrorView() = CommonErrorView(context).apply {
        setErrorIcon(2131363142)
        setErrorTips(context.resources.getString(2131560564))
        refreshView()
        setGravity(Gravity.CENTER)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.theater_list_top_margin) + ScreenInfo.getStatusBarHeight()
        layoutParams = params
    }

    override fun createEmptyView() = super.createEmptyView().apply {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.theater_list_top_margin) + ScreenInfo.getStatusBarHeight()
        layoutParams = params
    }


    override fun createNoNetworkView() = super.createNoNetworkView().apply {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.theater_list_top_margin) + ScreenInfo.getStatusBarHeight()
        layoutParams = params
    }

    override fun createFooterView(): ContentView {
        return FooterView(context).apply {
            setChildFooter(FooterChildView(context).apply {
                setEmptyTips(getString(R.string.theater_empty_tips))
            })
        }
    }

    override fun createLoadStrategyFor(pageModel: PagedModel?, loadMore: Boolean): RequestMessage {
        return requestTheaters(pageModel as TheaterPageRequest?, loadMore)
    }

    private fun requestTheaters(
        pageModel: TheaterPageRequest?,
        isRefresh: Boolean
    ): RequestMessage {
        val url = "/api/dralatec/user/theaters".buildApiUrl()
        val request = TheaterRequest()
        request.uk = uk
        request.type = this.type
        request.theaterId = this.theaterId
        // A refresh always sends 0 but leaves the stored cursor as it is.
        request.lastTime = if (isRefresh) {
            0
        } else {
            // A null page model or a lastTime of 0 leaves the stored cursor unchanged.
            if (pageModel != null && pageModel.lastTime != 0L) {
                lastTime = pageModel.lastTime
            }
            lastTime
        }

        return RequestMessage(url, 1, request)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addIntentObserver(ErrorCallback::class, TheaterIntentHandler(this))
        // The first load is a refresh, so it always starts from lastTime 0.
        dispatchIntent(ListEvent.Reload(requestTheaters(currentPageModel() as TheaterPageRequest?, true)))

    }

    /**
     * Only the two error events are turned into error nodes; ApiLoadError keeps its error number
     * and bundle, and any other event yields null.
     */
    class TheaterIntentHandler(val host: TheaterListFragment) :
        BaseIntentHandler<ListEvent>(
            { intent ->
                when (intent) {
                    is ListEvent.WrappedError -> ListNode(ListModel.STATE_ERROR, intent.request)
                    is ListEvent.ApiLoadError -> {
                        ErrorNode(
                            ListModel.STATE_ERROR,
                            intent.errorNo,
                            intent.errBundle,
                            intent.request
                        )
                    }
                    else -> null
                }
            }) {

    }

    override fun onPause() {
        super.onPause()
        pendingTheaters.forEach {
            UbcEventLogger.logEvent(
                slot = "my_theater_list",
                page = "theater",
                ubcEvExt = UbcEventLogger.buildBaseParams()
                    .put("theater_id", it.theaterId)
            )
        }
        // Cleared after logging so each theater is logged once, not again on the next pause.
        pendingTheaters.clear()
    }

    /**
     * Each call creates a new tab view state.
     */
    object TabSupplier : kotlin.jvm.functions.Function0<ListFragmentViewState> {
        override fun invoke(): ListFragmentViewState {
            return ListFragmentViewState.createForTab()
        }


    }

    override fun clearCache() {
        this.resultCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached results together with the view.
        clearCache()
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    val pagingController = TemplateDefinition(
        viewCreator = ViewFactory,
        provider = TheaterItemProvider,
        supplier = TheaterListSupplier()
    )
}
