/*
 * Shows one chat row: it inflates the chat_item layout into itself, rounds the background's
 * corners, and lets callers push an icon URL, name, time, message and a tips flag into the child
 * views. Each child is found by id only on first use, so lookups depend on the inflate in init
 * having run.
 */
package com.baidu.dralatec.list.template

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.searchbox.ui.UnifyTextView
import com.facebook.drawee.view.SimpleDraweeView
import corner.RoundCornerHelper
import image.ImageBinder
import text.ViewUtils

class ChatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily; reading any of these before inflation would find no matching child view.
     */
    private val iconView: SimpleDraweeView by lazy {
        findViewById<SimpleDraweeView>(R.id.chat_icon)
    }

    private val nameView: UnifyTextView by lazy {
        findViewById<UnifyTextView>(R.id.chat_name)
    }

    private val timeView: UnifyTextView by lazy {
        findViewById<UnifyTextView>(R.id.chat_time)
    }

    private val messageView: UnifyTextView by lazy {
        findViewById<UnifyTextView>(R.id.chat_message)
    }

    private val tipsView: ImageView by lazy {
        findViewById<ImageView>(R.id.chat_tips)
    }

    private val bg: View by lazy {
        findViewById<View>(R.id.chat_item_bg)
    }

    init {
        // Must come before the bg access below, because bg's lazy lookup needs the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.chat_item, this)
        RoundCornerHelper.setRoundCorner(bg, resources.getDimension(R.dimen.TAU).toInt())
    }

    fun setIcon(url: String) {
        ImageBinder.loadImage(iconView, url)
    }

    fun setMessage(message: String) {
        ViewUtils.bindText(messageView, message)
    }

    fun setName(name: String) {
        ViewUtils.bindText(nameView, name)
    }

    fun setTime(time: String) {
        ViewUtils.bindText(timeView, time)
    }

    fun setTips(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden tips icon takes no layout space.
        this.tipsView.visibility = if (visible) VISIBLE else GONE
    }
}
