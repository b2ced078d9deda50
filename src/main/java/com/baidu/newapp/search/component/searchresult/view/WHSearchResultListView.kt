/*
 * A FrameLayout that stacks a pull-to-refresh list, a loading indicator and three message panels
 * (empty, error, no network), and shows at most one of them at a time. init builds and adds every
 * child hidden, and showDefaultState then leaves all of them gone. Callers bind a
 * HeaderFooterAdapter through bindAdapter, then switch panels with the show*State methods as
 * results arrive. The loading, error, empty and no-network panels are repositioned through
 * setCenterInWindow each time they are shown. Retry taps and footer taps in state 3 are passed out
 * through onRetry and onLoadMore.
 */
package com.baidu.newapp.search.component.searchresult.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wantalk.dralatec.R
import com.baidu.newapp.widget.commonlist.pullrefresh.PullToRefreshRecyclerView
import com.baidu.dralatec.list.arch.ui.FooterView
import com.baidu.dralatec.widget.CommonErrorView
import com.baidu.dralatec.widget.CommonLoadingView

import app.loadmore.HeaderFooterAdapter as ResultAdapter
import app.ui.util.setDebouncedClickListener as setSingleClickListener

/**
 * JvmOverloads produces the one-, two- and three-argument constructors that XML inflation and code
 * construction need.
 */
class WHSearchResultListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val pullToRefreshRecyclerView: PullToRefreshRecyclerView by lazy { PullToRefreshRecyclerView(context) }
    /**
     * This is the RecyclerView held by the pull-to-refresh wrapper, so it exists only once the
     * wrapper has been created; its first access is in init.
     */
    private val contentRecyclerView: RecyclerView by lazy { pullToRefreshRecyclerView.getContentView() }
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(context) }
    private val emptyView: CommonErrorView by lazy { CommonErrorView(context) }
    private val errorView: CommonErrorView by lazy { CommonErrorView(context) }
    private val noNetworkView: CommonErrorView by lazy { CommonErrorView(context) }
    val footerView: FooterView by lazy { FooterView(context) }
    private var adapter: ResultAdapter? = null
    var onRetry: (() -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null
    private var pullLoadEnabled = true

    init {
        // Refresh by pull gesture is turned off, so the wrapper serves only as a container for the
        // list.
        pullToRefreshRecyclerView.setPullRefreshEnabled(false)
        pullToRefreshRecyclerView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pullToRefreshRecyclerView.visibility = View.GONE
        addView(pullToRefreshRecyclerView)
        contentRecyclerView.layoutParams = android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentRecyclerView.layoutManager = LinearLayoutManager(context)

        // The lambda reads onRetry at tap time, so a handler assigned after construction still
        // takes effect.
        errorView.callback = CommonErrorView.ErrorCallback { onRetry?.invoke() }
        errorView.setErrorIcon(R.drawable.common_error_bg)
        errorView.setErrorTips(errorView.resources.getString(R.string.load_error))
        errorView.gravity = Gravity.CENTER
        noNetworkView.callback = CommonErrorView.ErrorCallback { onRetry?.invoke() }
        noNetworkView.setErrorIcon(R.drawable.common_error_no_net_bg)
        noNetworkView.setErrorTips(context.resources.getString(R.string.no_network))
        noNetworkView.gravity = Gravity.CENTER

        emptyView.setErrorIcon(R.drawable.common_empty_bg)
        // The empty panel has no retry button and no callback, so it offers no action.
        emptyView.hideRetryButton()
        emptyView.gravity = Gravity.CENTER

        // Children are added in this order, so later panels draw above earlier ones. Loading,
        // error and no-network panels wrap their height and are vertically centered, while the
        // empty panel fills the frame.
        val loadingParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        loadingParams.gravity = Gravity.CENTER
        addView(loadingView, loadingParams)
        val emptyParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        emptyParams.gravity = Gravity.CENTER
        addView(emptyView, emptyParams)
        val errorParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        errorParams.gravity = Gravity.CENTER
        addView(errorView, errorParams)
        val noNetworkParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        noNetworkParams.gravity = Gravity.CENTER
        addView(noNetworkView, noNetworkParams)

        showDefaultState()
    }

    fun bindAdapter(resultAdapter: ResultAdapter, supportLoadMore: Boolean) {
        adapter = resultAdapter
        contentRecyclerView.run {
            if (supportLoadMore) {
                footerView.apply {
                    setChildFooter(WHFooterChildView(context))
                }.also {
                    resultAdapter.addFooterView(it)
                }
            }
            // Inside run the RecyclerView is the innermost receiver, so this sets the
            // RecyclerView's adapter, not this class's adapter field.
            adapter = resultAdapter
        }
    }

    // Uses half of this view's window offset as the child's bottom margin
    private fun setCenterInWindow(view: View) {
        // Example: if this view's top is at y = 200 in the window, the margin becomes 100. A
        // center-gravity FrameLayout child moves up by its full bottom margin, so when this view
        // extends to the window bottom, the child lands at the window's vertical center.
        val rect = IntArray(2)
        getLocationInWindow(rect)
        // A view that really sits at the top of the window also takes this path and ends up with a
        // margin of 0.
        if (rect[1] == 0) {
            // Not laid out yet: measure again once the view has been posted
            view.post {
                val newRect = IntArray(2)
                getLocationInWindow(newRect)
                val params = view.layoutParams as? MarginLayoutParams
                    ?: MarginLayoutParams(view.layoutParams?.width ?: 0, view.layoutParams?.height ?: 0)
                // Layout params are reassigned only when the margin differs, because assigning
                // them requests a new layout.
                if (params.bottomMargin != newRect[1] / 2) {
                    (view.layoutParams as? MarginLayoutParams
                        ?: MarginLayoutParams(view.layoutParams?.width ?: 0, view.layoutParams?.height ?: 0)).let {
                        it.bottomMargin = newRect[1] / 2
                        view.layoutParams = it
                    }
                }
            }
        } else {
            val params = view.layoutParams as? MarginLayoutParams
                ?: MarginLayoutParams(view.layoutParams?.width ?: 0, view.layoutParams?.height ?: 0)
            if (params.bottomMargin != rect[1] / 2) {
                (view.layoutParams as? MarginLayoutParams
                    ?: MarginLayoutParams(view.layoutParams?.width ?: 0, view.layoutParams?.height ?: 0)).let {
                    it.bottomMargin = rect[1] / 2
                    view.layoutParams = it
                }
            }
        }
    }

    /**
     * The indicator is started before it is positioned and before the other panels are hidden.
     */
    fun showLoadingState() {
        loadingView.visibility = View.VISIBLE
        loadingView.startLoading()
        setCenterInWindow(loadingView)
        pullToRefreshRecyclerView.visibility = View.GONE
        errorView.visibility = View.GONE
        emptyView.visibility = View.GONE
        noNetworkView.visibility = View.GONE
    }

    fun showDefaultState() {
        emptyView.visibility = View.GONE
        loadingView.visibility = View.GONE
        // The loading animation is cancelled whenever the loading panel is hidden, not only
        // hidden.
        loadingView.cancelLoading()
        pullToRefreshRecyclerView.visibility = View.GONE
        errorView.visibility = View.GONE
        noNetworkView.visibility = View.GONE
    }


    fun showErrorState() {
        errorView.visibility = View.VISIBLE
        // The panel is made visible before it is positioned, so a posted adjustment applies to a
        // view that is already shown.
        setCenterInWindow(errorView)
        pullToRefreshRecyclerView.visibility = View.GONE
        loadingView.visibility = View.GONE
        loadingView.cancelLoading()
        emptyView.visibility = View.GONE
        noNetworkView.visibility = View.GONE
    }

    fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
        setCenterInWindow(emptyView)
        loadingView.visibility = View.GONE
        loadingView.cancelLoading()
        pullToRefreshRecyclerView.visibility = View.GONE
        errorView.visibility = View.GONE
        noNetworkView.visibility = View.GONE
    }

    /**
     * The list panel gets no window-based margin, since it fills the frame.
     */
    fun showListState() {
        pullToRefreshRecyclerView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        loadingView.cancelLoading()
        errorView.visibility = View.GONE
        emptyView.visibility = View.GONE
        noNetworkView.visibility = View.GONE
    }

    fun showNoNetworkState() {
        noNetworkView.visibility = View.VISIBLE
        setCenterInWindow(noNetworkView)
        errorView.visibility = View.GONE
        pullToRefreshRecyclerView.visibility = View.GONE
        loadingView.visibility = View.GONE
        loadingView.cancelLoading()
        emptyView.visibility = View.GONE
    }

    /**
     * 设置底部页脚内容
     * @param state 布局样式
     */
    fun updateFooterState(state: Int) {
        // States 2 and 3 both pause the footer, but only 3 makes a footer tap call onLoadMore. Any
        // other value leaves the footer as it is, though the click listener below is still
        // replaced.
        when (state) {
            0 -> footerView.dismiss()
            1 -> footerView.show()
            2 -> footerView.pause()
            3 -> footerView.pause()
        }
        // Each call installs a new listener that captures this call's state, so a tap acts on the
        // most recent state.
        footerView.setSingleClickListener {
            if (state == 3) {
                onLoadMore?.invoke()
            }
        }
    }

    /**
     * init gives the empty panel only an icon, so its text comes from this call.
     */
    fun setEmptyTips(tips: String) {
        emptyView.setErrorTips(tips)
    }

    fun setPullLoadEnabled(enabled: Boolean) {
        pullLoadEnabled = enabled
    }
}
