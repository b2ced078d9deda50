/*
 * Shows a share panel that switches between a share trigger and a loading indicator. Tapping the
 * trigger runs a network check and, if it passes, hides the trigger, shows the loading view and
 * calls onTriggerGenImgListener. resetShareState restores the trigger view, and the constructor
 * also calls it at the end. updateShareCount writes the count into the title and dims and disables
 * the trigger when the count is below one.
 */
package com.baidu.dralatec.chat.landing.share.panel

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.searchbox.ui.UnifyTextView

import chat.toast.checkNetworkOrToast

import util.setOnSingleClickListener

class IxvaTraImgSharePanel : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflation must come first, because the lazy view lookups below resolve on first access,
        // and that happens just after this call.
        inflate(context, R.layout.layout_chat_landing_img_share_panel, this)
        triggerShare.setOnSingleClickListener {
            if (checkNetworkOrToast(context, R.string.params_invalid_param)) {
                // INVISIBLE keeps the trigger's layout space, so the panel does not change size
                // while loading is shown.
                triggerShare.setVisibility(View.INVISIBLE)
                loadingStateAfterShare.setVisibility(View.VISIBLE)
                onTriggerGenImgListener?.invoke()
            }
        }
        // Empty listeners make taps on the tip views count as handled.
        messageTip1.setOnSingleClickListener {}
        messageTip2.setOnSingleClickListener {}
        // Makes the panel itself clickable, so its blank areas also handle taps.
        isClickable = true
        resetShareState()
    }

    private val title: UnifyTextView by lazy {
        findViewById(R.id.chat_landing_share_panel_title)
    }

    val triggerShare: LinearLayout by lazy {
        findViewById(R.id.chat_landing_share_panel_trigger_share)
    }

    val loadingStateAfterShare: LinearLayout by lazy {
        findViewById(R.id.chat_landing_share_panel_loading_after_trigger_share)
    }

    private val messageTip1: TextView by lazy {
        findViewById(R.id.chat_landing_share_panel_msg_tip_1)
    }

    private val messageTip2: TextView by lazy {
        findViewById(R.id.chat_landing_share_panel_msg_tip_1)
    }

    var onTriggerGenImgListener: (() -> Unit)? = null

    private var onItemClickListener: ((item: Any?) -> Unit)? = null

    private val itemCache: MutableMap<Any, Any?> = mutableMapOf()

    fun resetShareState() {
        triggerShare.setVisibility(View.VISIBLE)
        loadingStateAfterShare.setVisibility(View.INVISIBLE)
    }

    fun setPanelBackground(color: Int) {
        setBackgroundColor(color)
    }

    /**
     * imgLoaded is not read here. Example: count 0 gives a half-transparent, unclickable trigger;
     * count 3 makes it fully opaque and clickable again.
     */
    fun updateShareCount(count: Int, imgLoaded: Boolean) {
        title.setVisibility(View.VISIBLE)
        val template = resources.getString(R.string.chat_landing_image_share_title_count)
        title.text = String.format(template, count)
        if (count < 1) {
            triggerShare.isClickable = false
            triggerShare.alpha = 0.5f
        } else {
            triggerShare.isClickable = true
            triggerShare.alpha = 1.0f
        }
    }
}
