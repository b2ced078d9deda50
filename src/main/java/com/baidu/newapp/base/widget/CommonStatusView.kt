/*
 * Stacks a loading view and an error view from one layout and switches between them by visibility.
 * A loading failure swaps to the error view on its own, and a retry returns to loading before
 * errorCallback is told. setStyle passes the same style to both children. The animation stops when
 * loading is hidden, when the error appears, or when this view itself becomes GONE.
 */
package com.baidu.newapp.base.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class CommonStatusView : FrameLayout {

    private lateinit var loadingView: CommonLoadingView
    private lateinit var errorView: CommonErrorView


    /**
     * When this is called after a retry, the view has already switched back to loading.
     */
    var errorCallback: CommonErrorView.RetryCallback? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defaultStyleAttr: Int) : super(context, attrs, defaultStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.common_status_layout, this, true)
        loadingView = findViewById(R.id.loading)
        errorView = findViewById(R.id.error)

        // Failures are wired in the constructor, so the error view appears without any action from
        // the caller.
        loadingView.callback = object : CommonLoadingView.LoadingCallback {
            override fun onFailure() {
                showError()
            }
        }
        // A retry hides the error, restarts loading and tells errorCallback.
        errorView.callback = object : CommonErrorView.RetryCallback {
            override fun onRetry() {
                hideError()
                showLoading()
                errorCallback?.onRetry()
            }
        }
    }

    fun setStyle(style: Int) {
        errorView.setStyle(style)
        loadingView.setStyle(style)
    }

    /**
     * The error view is hidden first, so this switch never leaves both views visible.
     */
    fun showLoading() {
        errorView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        loadingView.startAnimation()
    }

    /**
     * Nothing else is shown here, so both children can end up hidden.
     */
    fun hideLoading() {
        loadingView.stopAnimation()
        loadingView.visibility = View.GONE
    }

    /**
     * This checks visibility only, not whether the animation is playing.
     */
    fun isLoadingShowing(): Boolean = loadingView.visibility == View.VISIBLE

    fun showError() {
        loadingView.stopAnimation()
        loadingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    fun hideError() {
        errorView.visibility = View.GONE
    }

    fun isErrorShowing(): Boolean = errorView.visibility == View.VISIBLE

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The framework also calls this for ancestor changes. Only this view becoming GONE stops
        // the animation; INVISIBLE leaves it running.
        if (this == changedView && visibility == View.GONE) {
            loadingView.stopAnimation()
        }
    }

    fun setConfig(config: StatusConfig) {
        throw NullPointerException()
    }

    class StatusConfig

    companion object
}
