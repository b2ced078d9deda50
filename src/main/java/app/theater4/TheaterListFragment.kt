/*
 * Shows the current user's theater list by plugging an adapter, spacing decoration, data source
 * and paging definition into BaseListFragment. It also sizes the error, empty and no-network views
 * and builds paged requests to the user theaters API. On activity creation it registers a handler
 * for BindItem intents and then dispatches a refresh Reload. Theaters held in pendingTheaters are
 * reported as show events and dropped on each pause, and resultCache is cleared when the view is
 * destroyed.
 */
package app.theater4

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import app.characterlist.BaseListFragment
import app.characterlist.TemplateDefinition
import app.list.event.BindItem
import app.list.event.Reload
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

class TheaterListFragment : BaseListFragment(), ClickableItemView {
    private var resultCache: MutableMap<Any, Any> = LinkedHashMap()
    /**
     * Read once when the fragment is built. It is an empty string when the account service or its
     * account is missing.
     */
    private var uk: String = ((ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)) as BoxAccountManager?)?.boxAccount?.uk ?: ""
    /**
     * Paging cursor kept between load-more requests, so a page that reports lastTime 0 reuses the
     * previous cursor.
     */
    private var lastTime: Long = 0
    var pendingTheaters = mutableListOf<TheaterItem>()

    /**
     * Both stay -1 unless set from outside; TheaterRequest then leaves them out of the request
     * JSON.
     */
    var type: Int = -1
    var theaterId: Int = -1

    override fun createAdapter() = FixedTemplateAdapter(
        pagingController,
        this,
        this
    )

    override fun createItemDecoration() = SpacingDecoration(this)

    override fun createDataSource(): () -> Any? = TabSupplier

    /**
     * Error state with a fixed icon and tip, and with no retry button.
     */
    override fun createLoadingErrorView() = CommonErrorView(context).apply {
        setErrorIcon(2131363142)
        setErrorTips(context.resources.getString(2131560564))
        hideRetryView()
        setGravity(Gravity.CENTER)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The bottom margin is theater_list_top_margin plus the status bar height. With 100px and
        // 60px, the view loses 160px at the bottom and its centered content rises by 80px.
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.theater_list_top_margin) + ScreenInfo.getStatusBarHeight()
        layoutParams = params
    }

    override fun createEmptyView() = super.createEmptyView().apply {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Same margin as the error view, so the empty, no-network and error states sit at the same
        // height.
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
                emptyTips = getString(R.string.theater_empty_tips)
            })
        }
    }

    /**
     * The page model is cast to TheaterPageRequest; a null model stays null.
     */
    override fun createLoadStrategyFor(pageModel: PagedModel?, loadMore: Boolean): RequestMessage {
        return requestTheaters(pageModel as TheaterPageRequest?, loadMore)
    }

    private fun requestTheaters(
        pageModel: TheaterPageRequest?,
        isRefresh: Boolean
    ): RequestMessage {
        val url = buildApiUrl("/api/dralatec/user/theaters")
        val request = TheaterRequest()
        request.uk = uk
        request.type = this.type
        request.theaterId = this.theaterId
        // A refresh always starts from cursor 0. Otherwise a non-zero lastTime on the page model
        // replaces the stored cursor. For example, stored 500 with a page value of 0 sends 500,
        // and a page value of 800 stores and sends 800.
        request.lastTime = if (isRefresh) {
            0
        } else {
            if (pageModel != null && pageModel.lastTime != 0L) {
                lastTime = pageModel.lastTime
            }
            lastTime
        }

        return RequestMessage(url, 1, request)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The BindItem observer is added before the first Reload is dispatched.
        addIntentObserver(BindItem::class, TheaterIntentHandler(this))
        // The first load is always a refresh, so lastTime is 0 whatever the header state holds.
        dispatchIntent(Reload(requestTheaters(getHeaderState() as TheaterPageRequest?, true)))

    }

    override fun onPause() {
        super.onPause()
        // Sends one show event per pending theater with its theater_id. The list is cleared
        // afterwards so the next pause does not report the same theaters again.
        pendingTheaters.forEach {
            UbcEventLogger.sendShowEvent(
                page = "my_theater_list",
                value = "theater",
                ext = UbcEventLogger.buildBaseParams()
                    .put("theater_id", it.theaterId)
            )
        }
        pendingTheaters.clear()
    }

    override fun clearCache() {
        this.resultCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached results do not outlive the view.
        clearCache()
    }


    /**
     * Paging definition passed to FixedTemplateAdapter. It pairs the view factory, the item model
     * supplier and the binder for each row.
     */
    val pagingController = TemplateDefinition(
        viewCreator = ViewFactory,
        modelCreator = TheaterItemSupplier,
        dataBinder = TheaterListSupplier()
    )

    companion object {
        /** Called by the character detail page before its menu opens; the list keeps no state for it. */
        @JvmStatic
        fun beforeShowMenu() {
        }
    }
}
