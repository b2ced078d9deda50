/*
 * An abstract FrameLayout that keeps a pull-to-refresh list and swaps it for loading, empty or
 * error state views, which it creates on demand. Each setXxxViewVisible call hides the list when a
 * state view is shown. On the first show it builds the view through the matching open
 * createXxxView factory, gives it centered full-size params and adds it as a child. On hide it
 * removes the view and clears the field, so the next show builds a fresh one. pageTopContentHeight
 * and the dark-theme flag are read only when a state view is built, so set them before the first
 * show. A load-more controller is built lazily from contentRv.
 */
package com.baidu.newapp.widget.commonlist

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.loadmore.LoadMoreController
import app.loadmore.LoadMoreControllerFactory
import app.ui.view.removeFromParent
import app.value.ValueLabel

import com.baidu.newapp.widget.commonlist.pullrefresh.LoadMoreFooterView
import com.baidu.newapp.widget.commonlist.pullrefresh.PullToRefreshRecyclerView

abstract class NewAppCommonListView : FrameLayout {
    @JvmOverloads
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    var pullToRefreshRecyclerView: PullToRefreshRecyclerView? = null
        get() = field
        set(value) {
            field = value
        }
    var contentRv: RecyclerView? = null
        get() = field
        set(value) {
            field = value
        }
    var loadingView: View? = null
        get() = field
        set(value) {
            field = value
        }
    var emptyView: View? = null
        get() = field
        set(value) {
            field = value
        }
    var errorView: View? = null
        get() = field
        set(value) {
            field = value
        }
    var footerView: View? = null
    var footerCustomRefreshCallback: (() -> Unit)? = null
        get() = field
        set(value) {
            field = value
        }
    /**
     * Height of content above the list. It is used only when positive: it is passed to new empty
     * and error views and sets the loading view's bottom margin. A change does not reach state
     * views that already exist.
     */
    var pageTopContentHeight = 0
        get() = field
        set(value) {
            field = value
        }
    /**
     * When false, every empty or error view created afterwards is switched to white mode. Views
     * that already exist keep their old look.
     */
    private var isDarkTheme = false

    open fun setDarkTheme(darkTheme: Boolean) {
        this.isDarkTheme = darkTheme
    }

    fun addStateView(view: View?) {
        this.addView(view)
    }

    /**
     * Built on the first read that finds contentRv set. Until then the getter returns null and
     * tries again on the next read. Its load-more callback runs PageLoadCallback with both flags
     * false.
     */
    private var pageDataLoader: LoadMoreController?  = null
        get() {
            if (field == null) {
                this.contentRv?.let {
                    field = LoadMoreControllerFactory.create(it) { PageLoadCallback(this).invoke(false, false) }
                }
            }
            return field
        }

    private class PageLoadCallback(private val view:NewAppCommonListView): (Boolean, Boolean) -> Unit {
        override fun invoke(p1: Boolean, p2: Boolean) {
        }
    }

    private class EmptyReloadCallback(private val view:NewAppCommonListView): () -> Unit {
        override fun invoke() {
        }
    }

    private class ErrorReloadCallback(private val view:NewAppCommonListView): () -> Unit {
        override fun invoke() {
        }
    }

    open fun createEmptyView(ctx: Context): View {
        val emptyView = NewAppCommonEmptyView(ctx)

        // Zero or negative heights are not forwarded, so the empty view keeps its own default.
        if (this.pageTopContentHeight > 0) {
            emptyView.setPageTopContentHeight(this.pageTopContentHeight)
        }

        if (!isDarkTheme) {
            emptyView.setWhiteMode()
        }

        // The reload callback keeps a reference to this list view for as long as the empty view
        // holds it.
        emptyView.reloadCallback = EmptyReloadCallback(this)
        return emptyView
    }

    open fun createErrorView(ctx: Context): View {
        val errorView = NewAppCommonErrorView(ctx)

        if (this.pageTopContentHeight > 0) {
            errorView.setPageTopContentHeight(this.pageTopContentHeight)
        }

        if (!isDarkTheme) {
            errorView.setWhiteMode()
        }

        errorView.reloadCallback = ErrorReloadCallback(this)

        return errorView
    }

    open fun createLoadingView(ctx: Context): View {
        return NewAppCommonLoadingView(ctx)
    }

    /**
     * Marks the loader as loading. If contentRv has not been assigned yet, the loader is null and
     * this call does nothing.
     */
    open fun fetchData(refresh: Boolean = false, failRetry: Boolean = false) {
        this.pageDataLoader?.loading = true
    }

    /**
     * Returns a new params object on each call, filling the parent in both directions and
     * centered. Callers can change it without affecting other views.
     */
    fun createLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        return layoutParams
    }

    /**
     * Takes effect only when footerView is a LoadMoreFooterView. Any other footer type is left
     * unchanged.
     */
    fun resetFooter() {
        (this.footerView as? LoadMoreFooterView)?.setState(1)
    }

    open fun setErrorViewVisible(visible: Boolean, label: ValueLabel?) {
        // Each setter sets the list's visibility by itself. Hiding one state view therefore shows
        // the list again even if another state view is still shown.
        this.pullToRefreshRecyclerView?.visibility = if (visible) View.GONE else View.VISIBLE
        this.errorView?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // A view is created only when none exists, so repeated show calls never stack
            // duplicate error views.
            if (this.errorView == null) {
                this.context?.let {
                    val errorView = createErrorView(it)
                    errorView.visibility = View.VISIBLE
                    errorView.layoutParams = createLayoutParams()
                    addStateView(errorView)
                    this.errorView = errorView
                }
            }
        } else {
            this.errorView?.let {
                it.removeFromParent()
            }
            // Clearing the field means the next show calls createErrorView again and picks up the
            // current theme and height.
            this.errorView = null
        }
    }

    open fun setEmptyViewVisible(visible: Boolean) {
        this.pullToRefreshRecyclerView?.visibility = if (visible) View.GONE else View.VISIBLE
        if (visible) {
            if (this.emptyView == null) {
                this.context?.let {
                    val emptyView = createEmptyView(it)
                    emptyView.visibility = View.VISIBLE
                    emptyView.layoutParams = createLayoutParams()
                    addStateView(emptyView)
                    this.emptyView = emptyView
                }
            }
        } else {
            this.emptyView?.let {
                it.removeFromParent()
            }
            this.emptyView = null
        }
    }

    /**
     * Only changes the visibility of an assigned footer. This class never creates one.
     */
    open fun setFooterLoadingVisible(visible: Boolean) {
        this.footerView?.visibility = if(visible) View.VISIBLE else View.GONE
    }

    open fun setHeaderLoadingVisible(visible: Boolean) {
        // VISIBLE and GONE here are the constants inherited from View.
        this.pullToRefreshRecyclerView?.headerLoadingLayout?.visibility = if(visible) VISIBLE else GONE
    }

    open fun setLoadingViewVisible(visible: Boolean) {
        this.pullToRefreshRecyclerView?.visibility = if (visible) View.GONE else View.VISIBLE
        if (visible) {
            if (this.loadingView == null) {
                this.context?.let {
                    // Goes through the open factory, so subclasses can supply their own loading
                    // view.
                    var loadingView = createLoadingView(it)
                    loadingView.visibility = View.VISIBLE
                    var layoutParams = createLayoutParams()

                    // 这样设定之后 视觉效果上会 上部和下部  高度一样
                    if (pageTopContentHeight > 0) {
                        // For example, a top height of 200 px gives a 100 px bottom margin, which
                        // raises the centered loading view.
                        layoutParams.bottomMargin = pageTopContentHeight / 2
                    }
                    loadingView.layoutParams = layoutParams
                    addStateView(loadingView)
                    this.loadingView = loadingView
                }
            }
        } else {
            this.loadingView?.let {
                it.removeFromParent()
            }
            // Dropping the reference lets the next show build and add a new loading view.
            this.loadingView = null
        }
    }
}
