/*
 * Shows the status area of a comment list. A status controller's view is added into the inflated
 * layout, next to an empty-state panel with an icon, a tip and a button. The ItemController passed
 * to handleComment receives retry requests and button clicks, and the button also sends a tracking
 * event. showEmpty, hideEmpty and hideAndReset switch between the panel and the controller's
 * states. Colors are reapplied when night mode changes while the view is attached.
 */
package com.baidu.newapp.comment.view.template

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.link.bridge.TrackerLocator
import com.wantalk.dralatec.R
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import app.comment.CommentHandler
import app.editor.ItemController
import org.json.JSONObject
import app.status.StatusController
import app.view.ViewUtils

class CommentStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CommentHandler, NightModeChangeListener {
    private val viewContext: Context = context

    /**
     * The error callback sends retries to the current ItemController, so it does nothing until
     * handleComment has supplied one.
     */
    private val stateView = StatusController(context).apply {
        setErrorCallback { notifyRetry() }
    }

    /**
     * Identifies this view's night-mode subscription, so the same token can remove it on detach.
     */
    private val nightToken = Object()

    private val rootView: ViewGroup
    private val emptyContainer: View
    private val emptyIcon: ImageView
    private val emptyTip: StrokePaddingTextView
    private val toCommentButton: StrokePaddingTextView

    /**
     * Null until handleComment is called; every use is a safe call, so clicks and retries before
     * then are ignored.
     */
    private var commentAbility: ItemController? = null

    init {
        // Inflating into this view must come before the findViewById lookups below, which would
        // otherwise find nothing.
        LayoutInflater.from(context).inflate(2132214362, this)
        rootView = findViewById(R.id.root_view)
        // Setting layout params before addView makes the status view fill rootView.
        stateView.getStatusView().layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView.addView(stateView.getStatusView())
        emptyContainer = findViewById(R.id.empty_contaienr)
        emptyIcon = findViewById(R.id.ic_comment_empty)
        emptyTip = findViewById(R.id.empty_tip)
        toCommentButton = findViewById(R.id.to_comment_tv)
        toCommentButton.setOnClickListener { forwardToCommentClick() }
        applyTheme()
    }

    override fun handleComment(ability: ItemController) {
        this.commentAbility = ability
    }

    private fun forwardToCommentClick() {
        commentAbility?.clear()
        reportBlankStat()
    }

    fun reportBlankStat() {
        // runCatching discards any exception from building or sending the event, so a tracking
        // failure never reaches the click handler. With no ability or no "nid" entry, the id falls
        // back to an empty string.
        runCatching {
            val nid = commentAbility?.items?.get("nid") ?: ""
            val params = JSONObject().apply { put("id", nid) }
            TrackerLocator.getTracker().onClickOptEmpty(page = "comment_list", value = "blank", ext = params)
        }
    }

    fun applyTheme() {
        ViewUtils.setTextColorRes(toCommentButton, 2131100253)
        ViewUtils.setTextColorRes(emptyTip, 2131100296)
        emptyIcon.setImageResource(2131362211)
    }

    private fun notifyRetry() {
        commentAbility?.refresh()
    }

    fun showEmpty() {
        stateView.release()
        // The controller is released and set to its content state before the empty panel is shown.
        stateView.showContent()
        emptyContainer.visibility = View.VISIBLE
    }

    fun hideEmpty() {
        emptyContainer.visibility = View.GONE
        stateView.showEmpty()
    }

    fun hideAndReset() {
        emptyContainer.visibility = View.GONE
        // The panel is hidden and the controller is put back into loading.
        stateView.setLoading(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription exists only while the view is attached; onDetachedFromWindow removes it
        // with the same token.
        NightModeHelper.subscribeNightModeChangeEvent(nightToken, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.unsubscribeNightModeChangeEvent(nightToken)
    }

    override fun onNightModeChanged(isNight: Boolean) {
        applyTheme()
    }
}
