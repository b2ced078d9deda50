/*
 * Stacks a pull-to-refresh list, a loading view, an empty view, an error view and a no-network
 * view in one FrameLayout. Every child starts GONE through hideAllViews at the end of init. Both
 * error views forward taps to the caller-set onRetry. Later children in the add order draw above
 * earlier ones, so the no-network view sits on top and the list at the bottom.
 */
package com.baidu.newapp.search.component.searchresult.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wantalk.dralatec.R
import com.baidu.newapp.base.widget.CommonErrorView
import com.baidu.newapp.feed.core.view.status.ListEmptyView
import com.baidu.newapp.widget.commonlist.pullrefresh.LoadMoreFooterView
import com.baidu.newapp.widget.commonlist.pullrefresh.PullToRefreshRecyclerView

class SearchResultListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Public, so callers can reach the list wrapper; init turns off its pull-to-refresh and adds
     * it first, as the bottom layer.
     */
    val pullToRefreshRecyclerView: PullToRefreshRecyclerView by lazy {
        PullToRefreshRecyclerView(context)
    }

    /**
     * The inner RecyclerView of the wrapper; init gives it full-size layout params and a vertical
     * LinearLayoutManager.
     */
    private val contentRv: RecyclerView by lazy {
        pullToRefreshRecyclerView.refreshableView
    }

    private val loadingView: SearchLoadingView by lazy { SearchLoadingView(context) }
    private val emptyView: ListEmptyView by lazy { ListEmptyView(context) }
    private val errorView: CommonErrorView by lazy { CommonErrorView(context) }
    /**
     * A second CommonErrorView instance that, unlike errorView, gets no custom icon or tip in
     * init.
     */
    private val noNetworkView: CommonErrorView by lazy { CommonErrorView(context) }

    /**
     * 加载更多footerView
     */
    val footerView: LoadMoreFooterView by lazy {
        LoadMoreFooterView(context)
    }

    /**
     * Read when the retry callback fires, not when it is wired, so it can be assigned after
     * construction; while null, a retry tap does nothing.
     */
    var onRetry: (() -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null
    /**
     * Only stored by setPullLoadEnabled; nothing else in this class reads it.
     */
    private var pullLoadEnabled: Boolean = true

    init {
        pullToRefreshRecyclerView.apply {
            setPullRefreshEnabled(false)
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            visibility = GONE
        }
        addView(pullToRefreshRecyclerView)
        contentRv.apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(context)
        }
        errorView.apply {
            // The lambda captures the property rather than its current value, so a later
            // reassignment of onRetry takes effect.
            setCallback { onRetry?.invoke() }
            setErrorIcon(R.drawable.newapp_common_error_bg)
            setErrorTips(resources.getString(R.string.network_error))
        }
        noNetworkView.setCallback { onRetry?.invoke() }
        addView(
            loadingView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        )
        addView(
            emptyView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        addView(
            errorView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        )
        addView(
            noNetworkView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        )
        // Leaves all five children hidden until a caller shows one.
        hideAllViews()
    }

    fun hideAllViews() {
        emptyView.visibility = GONE

        loadingView.visibility = GONE
        // Besides hiding it, this also cancels the loading animation, so hiding all views stops
        // that animation too.
        loadingView.hideLoading()

        pullToRefreshRecyclerView.visibility = GONE

        errorView.visibility = GONE
        noNetworkView.visibility = GONE
    }

    fun setEmptyTips(tips: String) {
        emptyView.setEmptyTip(tips)
    }

    /**
     * Only records the flag; the list's behaviour is not changed here.
     */
    fun setPullLoadEnabled(enabled: Boolean) {
        pullLoadEnabled = enabled
    }
}
