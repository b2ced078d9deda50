/*
 * Shows a loading screen while a label model is parsed from the fragment's config on a shared
 * worker handler, then either shows an error with a retry or switches to the "record" page with
 * the parsed model. bindViews sets up the title bar, status view and theme, then starts a query
 * unless a model is already held. The worker runs queryLabelInBackground, which calls
 * QueryLabelCallback.onBegin, parses, calls onEnd and reports the outcome with its duration. The
 * retry button re-enters the same path through reloadRecordInfo.
 */
package com.baidu.searchbox.record.ui

import com.wantalk.dralatec.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.gallery.AlbumGroup
import app.util.HandlerThreadManager
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.newapp.base.widget.CommonErrorView
import com.baidu.newapp.base.widget.CommonStatusView
import com.baidu.searchbox.record.widget.LyrebirdTitleBar
import app.link.bridge.LoggerLocator
import dalrelia.stats.StabilityReporter
import voicerecord.LabelInfoParser

class NewappStatusFragment : DalreliaFragment() {

    private var titleBar: LyrebirdTitleBar? = null
    private var statusView: CommonStatusView? = null
    /**
     * Kept on the fragment, so once a query succeeds, a later bindViews skips the query and goes
     * straight to the record page.
     */
    private var labelModel: AlbumGroup? = null
    /**
     * One instance serves the first query and every retry; it holds the fragment so its posted
     * work can reach statusView and labelModel.
     */
    private var queryCallback: QueryLabelCallback = QueryLabelCallback(this)

    /**
     * Its methods are called from the worker handler; each posts its UI work to the root view, so
     * nothing happens while rootView is null.
     */
    class QueryLabelCallback(private var fragment: NewappStatusFragment) {
        fun onBegin() {
            LoggerLocator.getLogger().d("voice_record", "NewappStatusFragment QueryLabelCallback onBegin: ")
            fragment.rootView?.post { refreshStatusView(fragment) }
        }

        fun onEnd(model: AlbumGroup?) {
            fragment.rootView?.post { onLabelQueried(fragment, model) }
        }

        companion object {
            fun refreshStatusView(fragment: NewappStatusFragment) {
                // initStatusView already shows loading, so on the first query this is a no-op;
                // after an error, onLabelQueried has hidden it, so a retry shows it again.
                if (fragment.statusView != null && fragment.statusView?.isLoadingShowing() == false) {
                    fragment.statusView?.showLoading()
                }
            }

            fun onLabelQueried(fragment: NewappStatusFragment, model: AlbumGroup?) {
                // Loading is hidden on both outcomes, before either the error view or the page
                // switch.
                fragment.statusView?.hideLoading()
                if (model == null) {
                    LoggerLocator.getLogger().d("voice_record", "NewappStatusFragment QueryLabel End: model is null")
                    fragment.statusView?.showError()
                } else {
                    LoggerLocator.getLogger().d("voice_record", "NewappStatusFragment QueryLabel End: model not null")
                    fragment.labelModel = model
                    fragment.gotoRecordPage()
                }
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.dalrelia_fragment_status, container, false)
        titleBar = rootView.findViewById(R.id.dalrelia_title_bar)
        statusView = rootView.findViewById(R.id.dalreliaStatusView)
        return rootView
    }

    override fun bindViews(view: View?) {
        // Top padding leaves room for the status bar; bottom padding comes from config, falling
        // back to 0 when config or its bottomPadding is null.
        rootView?.setPadding(0, ScreenInfo.getStatusBarHeight(), 0, if (config == null) 0 else config?.bottomPadding ?: 0)
        initTitleBar()
        initStatusView()
        applyTheme()
        if (labelModel == null) {
            parseRecordInfo(queryCallback)
        } else {
            gotoRecordPage()
        }
    }

    private fun initTitleBar() {
        if (config?.showTitleBar == true) {
            titleBar?.visibility = View.VISIBLE
            titleBar?.setLeftOnClickedListener { onCloseClicked(this, it) }
            titleBar?.setLeftShow(config?.showBackView == true)
        } else {
            titleBar?.visibility = View.GONE
        }
    }

    private fun onCloseClicked(fragment: NewappStatusFragment, view: View?) {
        fragment.exitPage(null)
    }

    private fun initStatusView() {
        statusView?.showLoading()
        // A retry starts a new background query with the same callback, whose onBegin shows
        // loading again.
        statusView?.errorCallback = CommonErrorView.RetryCallback { reloadRecordInfo(this) }
    }

    private fun reloadRecordInfo(fragment: NewappStatusFragment) {
        fragment.parseRecordInfo(fragment.queryCallback)
    }

    private fun parseRecordInfo(callback: QueryLabelCallback?) {
        LoggerLocator.getLogger().d("voice_record", "NewappStatusFragment parseRecordInfo: ")
        // Parsing runs on the shared handler thread rather than the UI thread.
        HandlerThreadManager.getInstance().handler.post { queryLabelInBackground(callback, this) }
    }

    private fun applyTheme() {
        rootView.setBackgroundResource(R.color.dalrelia_white)
        titleBar?.setBackgroundResource(R.color.dalrelia_white)
        rootView.findViewById<ImageView>(R.id.statusIcon).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.dalrelia_guide_logo, null))
    }

    companion object {
        // Queries the label on the worker handler and reports how long it took
        private fun queryLabelInBackground(callback: QueryLabelCallback?, fragment: NewappStatusFragment) {
            callback?.onBegin()
            // The timer wraps only parseLabelInfo, so the reported duration excludes onBegin's
            // post and any UI work.
            val nativeStart = System.currentTimeMillis()
            var labelModel = LabelInfoParser.parseLabelInfo(fragment.config)
            val duration = System.currentTimeMillis() - nativeStart
            // onEnd runs before the report, so the UI result is queued first; the report sends "1"
            // for a parsed model and "0" for null, e.g. a failed parse taking 120 ms reports "0"
            // with duration 120.
            callback?.onEnd(labelModel)
            StabilityReporter.reportResult(
                "na_request",
                null,
                "query_label",
                if (labelModel != null) "1" else "0",
                null,
                null,
                duration)
        }
    }

    private fun gotoRecordPage() {
        LoggerLocator.getLogger().d("voice_record", "NewappStatusFragment gotoRecordPage: ")
        val bundle = Bundle()
        // labelModel is non-null from both callers: bindViews checks it, and onLabelQueried
        // assigns it just before the call.
        bundle.putSerializable("model", labelModel)
        switchPage("record", bundle)
    }

    override fun onBackPressed(): Boolean {
        LoggerLocator.getLogger().d("voice_record", "NewappStatusFragment onBackPressed: ")
        exitPage(null)
        // Returning true marks the back press as handled once the page is closed.
        return true
    }
}
