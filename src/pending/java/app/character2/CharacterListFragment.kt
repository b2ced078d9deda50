/*
 * Shows the signed-in user's characters in a paged list built on BaseChatFragment. Rows are
 * rendered through a lazily created layout registry. Each load starts by dispatching a
 * LoadSuccessAction that wraps a request from buildCharacterRequest. That builder is the one place
 * where paging state meets the request: refreshes reset the cursor to 0, and later pages reuse the
 * last cursor seen. Login events and the retry action both dispatch a refresh, and onPause sends
 * queued exposure events to statistics.
 */
package app.character2

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemAdapter
import app.recycler.TemplateAdapter
import app.template.BaseChatFragment
import app.template.CharacterItemBinder
import app.template.CharacterViewBinder
import app.template.LayoutRegistry
import app.event.AccountLoginEvent
import app.event.AccountLogoutEvent
import app.event.LoadSuccessAction
import app.list.CharacterItem
import app.list.ChatRequestTarget
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.dralatec.list.arch.ui.FooterChildView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.dralatec.widget.CharacterEmptyView
import com.baidu.dralatec.widget.CommonErrorView
import com.baidu.dralatec.widget.CommonLoadingView
import app.request.CharacterRequest
import app.stats.StatisticsUtils
import app.listview.ChatAdapter
import app.url.ChatUrlBuilder
import ui.ServiceLocator

/**
 * 当前用户的角色列表页
 */
class CharacterListFragment : BaseChatFragment() {

    /**
     * Built on first access through RegistryInitializer, so createItemRegistry runs at most once,
     * and only after the fragment exists.
     */
    val itemRegistry: LayoutRegistry by lazy(RegistryInitializer(this))

    /**
     * Read once when the fragment is created. It stays empty when there is no account service or
     * no account, and the login listener updates it.
     */
    var userKey = (ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE))?.boxAccount?.uk ?: ""
    /**
     * Cursor of the last non-refresh request; only values above 0 overwrite it.
     */
    var lastTime = 0L
    var lastPage = false
    /**
     * Rows waiting for exposure reporting; onPause sends them and then clears them.
     */
    var pendingExposures = mutableListOf<CharacterItem>()
    var bottomMargin = 0

    fun createItemRegistry() = LayoutRegistry().apply {
        // Only the "common_character" layout type is registered here.
        registerLayout(
            "common_character", CharacterItemBinder(
                CharacterSource, CharacterItemFactory, CharacterViewBinder()
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeEvent(AccountLoginEvent::class, CharacterLoginListener(this))
        observeEvent(AccountLogoutEvent::class, CharacterLogoutListener())
        // Starts the first load as a refresh, so the cursor sent is 0 whatever currentParams
        // holds. The cast throws if currentParams returns a non-null object of another type.
        dispatch(
            LoadSuccessAction(
                buildCharacterRequest(
                    currentParams() as CursorPagingParams?, true
                )
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // 上报待曝光的角色后清空
        for (item in pendingExposures) {
            StatisticsUtils.reportEvent(
                page = "my_character_list",
                type = "character",
                ext = StatisticsUtils.buildExt(item.data)
            )
        }
        // Clearing after the loop means each queued item is reported once per pause.
        pendingExposures.clear()
    }

    override fun isLastPage(): Boolean {
        return lastPage
    }

    override fun createNetErrorView(): CommonErrorView {
        return super.createNetErrorView().apply {
            // Each state view fills its parent minus the fragment's bottomMargin; the loading,
            // error and empty views repeat the same rule.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply {
                    bottomMargin = this@CharacterListFragment.bottomMargin
                }
        }
    }

    override fun createLoadingView(): CommonLoadingView {
        return super.createLoadingView().apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                bottomMargin = this@CharacterListFragment.bottomMargin
            }
        }
    }

    override fun createErrorView(): CommonErrorView {
        return super.createErrorView().apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                bottomMargin = this@CharacterListFragment.bottomMargin
            }
        }
    }

    override fun createEmptyView(): CharacterEmptyView {
        return CharacterEmptyView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply {
                    bottomMargin = this@CharacterListFragment.bottomMargin
                }
        }
    }

    override fun createPresenter(): ItemAdapter {
        return TemplateAdapter(itemRegistry, this)
    }

    override fun buildRequest(params: ChatRequestTarget, isRefresh: Boolean): CharacterRequest {
        // Throws ClassCastException when params is not a CursorPagingParams.
        return buildCharacterRequest(params as CursorPagingParams, isRefresh)
    }

    override fun createFooter(): ChatAdapter {
        return FooterView(context).apply {
            setChildFooter(FooterChildView(context).apply {
                setEmptyTips(context.resources.getString(R.string.character_empty_tip))
            })
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return CharacterItemDecoration()
    }

    override fun createRetryAction(): Function0<Unit> {
        return CharacterRetryAction(this)
    }

    fun buildCharacterRequest(
        params: CursorPagingParams?, isRefresh: Boolean
    ): CharacterRequest {
        return CharacterRequest(
            ChatUrlBuilder.buildUrl("/api/dralatec/user/characters"),
            1, 
            BasicPagingParams().apply {
                uk = userKey
                // Example: with isRefresh false and params.lastTime 500, the field becomes 500 and
                // 500 is sent. A later call with null params sends the stored 500. A refresh sends
                // 0 and leaves the field unchanged.
                lastTime = if (isRefresh) {
                    0L
                } else {
                    if ((params?.lastTime ?: 0L) > 0L) {
                        this@CharacterListFragment.lastTime = params?.lastTime ?: 0L
                    }
                    this@CharacterListFragment.lastTime
                }
            })
    }

    private class RegistryInitializer(private val fragment: CharacterListFragment) : Function0<LayoutRegistry> {
        override fun invoke(): LayoutRegistry {
            return fragment.createItemRegistry()
        }
    }

    private class CharacterLoginListener(private val fragment: CharacterListFragment) : (AccountLoginEvent) -> Unit {
        override fun invoke(event: AccountLoginEvent) {
            val account = (ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE))?.boxAccount
            // userKey is updated before the dispatch because buildCharacterRequest copies it into
            // the request body.
            if (account != null && fragment.userKey != account.uk) {
                fragment.userKey = account.uk
            }
            // Every login triggers a refresh, even when the account key did not change.
            fragment.dispatch(
                LoadSuccessAction(
                    fragment.buildCharacterRequest(
                        fragment.currentParams() as CursorPagingParams?, true
                    )
                )
            )

        }

    }

    private class CharacterLogoutListener : (AccountLogoutEvent) -> Unit {
        override fun invoke(event: AccountLogoutEvent) {
        }
    }

    private class CharacterItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views with no adapter position give a negative value and get no offset.
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition >= 0) {
                val itemCount = state.itemCount
                // Only the last item in the current state gets the extra bottom space, so the list
                // ends with a gap after its final row.
                if (adapterPosition == itemCount - 1) {
                    outRect.bottom += parent.resources.getDimensionPixelOffset(R.dimen.character_margin_bottom)
                }
            }
        }
    }

    private class CharacterRetryAction(private val fragment: CharacterListFragment) : Function0<Unit> {
        override fun invoke() {
            // Passing null params with isRefresh true sends cursor 0 and leaves the stored
            // lastTime alone.
            val buildCharacterRequest = fragment.buildCharacterRequest(
                null,
                true
            )
            fragment.dispatch(LoadSuccessAction(buildCharacterRequest))
        }
    }
}
