/*
 * A vertical panel that inflates a share layout with a title, a close button and a grid of items,
 * and restyles itself when night mode changes. setShareItems sets the grid's column count from the
 * item count and passes the items to the adapter. Item clicks and close clicks go to callbacks
 * that the caller sets. The view listens for night-mode events only while it is attached, and
 * while it is unclickable it intercepts every touch.
 */
package com.baidu.newapp.share.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener

import app.callback2.PanelAdapter
import app.callback2.PanelItem

class SharePanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle), NightModeChangeListener {

    /**
     * When false, onInterceptTouchEvent takes each touch, so no child view (the items or the close
     * button) receives it.
     */
    private var clickable: Boolean = true

    private val adapter = PanelAdapter()

    /**
     * Stays null until setPanelCloseEvent is called, and while null a close-button click does
     * nothing.
     */
    private var closeCallback: (() -> Unit)? = null

    /**
     * The lazy lookups first run in init after inflation, so these ids must exist in the inflated
     * layout.
     */
    private val shareTitle: TextView by lazy {
        findViewById(R.id.share_title)
    }

    private val shareClose: ImageView by lazy {
        findViewById(R.id.share_close)
    }

    private val sharePanelRV: RecyclerView by lazy {
        findViewById(R.id.share_panel_items)
    }

    /**
     * Clamps the column count to 1..5, so 0 items gives 1, 3 gives 3 and 8 gives 5.
     */
    fun calcSpanCount(itemCount: Int) = itemCount.coerceAtLeast(1).coerceAtMost(5)

    init {
        // Must run before the lazy views below are first read.
        LayoutInflater.from(context).inflate(R.layout.public_share_panel_view, this)
        this.orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sharePanelRV.adapter = adapter
        shareClose.setOnClickListener { closeCallback?.invoke() }
        applyTheme()
    }

    fun applyTheme() {
        shareTitle.setTextColor(ResourcesCompat.getColor(this.resources, R.color.navi_titlebar_color, null))
        shareClose.setImageDrawable(ResourcesCompat.getDrawable(this.resources, R.drawable.public_share_panel_default_close_bg, null))
        this.background = ContextCompat.getDrawable(context, R.drawable.public_share_panel_bg)
        // Rebinds all items so that they are redrawn after the resources change.
        adapter.notifyDataSetChanged()
    }

    fun setShareItems(items: ArrayList<PanelItem>) {
        // Each call sets a new layout manager, so the column count follows the size of the new
        // list.
        sharePanelRV.layoutManager = GridLayoutManager(context, calcSpanCount(items.size))
        adapter.setItems(items)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unsubscribe in onDetachedFromWindow.
        NightModeHelper.subscribeNightModeChangeEvent(this, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.unsubscribeNightModeChangeEvent(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        //不可点击时拦截所有事件
        return if (clickable) super.onInterceptTouchEvent(ev) else true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes every touch that reaches the panel itself, so the touch does not pass to the
        // views behind it.
        return true
    }

    override fun onNightModeChanged(mode: Boolean) {
        applyTheme()
    }

    fun setClickAble(enable: Boolean) {
        clickable = enable
    }

    fun setPanelClickListener(block: ((PanelItem) -> Unit)) {
        adapter.onItemClick = block
    }

    fun setPanelCloseEvent(closeCallback: (() -> Unit)?) {
        this.closeCallback = closeCallback
    }
}
