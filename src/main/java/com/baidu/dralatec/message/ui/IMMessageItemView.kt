/*
 * Inflates one message row, fills its title, body, relative time, unread dot and link indicator
 * from the extras built off a bound message item, and routes taps on the card to that item's link.
 * `bindMessage` stores the item and its extras, and the click handler reads both later. Until a
 * bind yields extras, taps do nothing. A tap on a non-empty link routes it, fires `onItemClick`,
 * then reports a page stat whose message type comes from the link and the contacter id.
 */
package com.baidu.dralatec.message.ui

import app.message.notice.NotificationExtras as MessageData
import app.message.notice.NotificationMessageItem as MessageItem
import app.message.notice.toCategory
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.time.formatTimeAgo
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.baidu.searchbox.ui.view.BadgeView
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.wantalk.dralatec.R
import ff0.pageSourceOf
import ff0.reportPageStat

class IMMessageItemView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var item: MessageItem? = null
    /**
     * Set only when `buildExtras` returns a value, so a later bind that yields null keeps the
     * previous extras for clicks.
     */
    private var viewData: MessageData? = null

    private val titleView by lazy { findViewById<StrokePaddingTextView>(R.id.title) }
    private val timeView by lazy { findViewById<TextView>(R.id.time) }
    private val contentView by lazy { findViewById<TextView>(R.id.content) }
    private val linkContainer by lazy { findViewById<RelativeLayout>(R.id.content_link_container) }
    private val redDot by lazy { findViewById<BadgeView>(R.id.red_dot) }
    private val cardView by lazy { findViewById<View>(R.id.card) }

    init {
        // Inflation must come first, because each lazy view lookup resolves on its first access.
        LayoutInflater.from(context).inflate(R.layout.persnal_message_item, this)
        redDot.setType(BadgeView.Type.DOT)
        redDot.visibility = View.GONE
        cardView.setOnClickListener {
            val data = viewData ?: return@setOnClickListener
            val link = data.jumpUrl
            if (!link.isNullOrEmpty()) {
                SchemeRouter.route(context, link)
                onItemClick?.invoke()
                // Report the click, tagged with the message type derived from the link and contacter
                val testContext = pageSourceOf(null)
                // Falls back to -1L when the item or any step of its notification chain is null.
                val contacterId = item?.notification?.msg?.contacter ?: -1L
                testContext.put("message_type", toCategory(link, contacterId))
                reportPageStat(
                    pageId = "message_center",
                    position = "message",
                    extras = testContext
                )
            }
        }
    }

    var onItemClick: (() -> Unit)? = null

    fun bindMessage(message: MessageItem) {
        item = message
        val data = message.buildExtras() ?: return
        viewData = data
        // Titles longer than 12 characters are cut
        val titleStr = data.title?.let {
            // For example, a 15-character title keeps its first 12 characters, a 12-character
            // title stays whole, and a null title leaves the text null.
            if (it.length > 12) it.substring(0, 12) else it
        }
        titleView.text = titleStr
        contentView.text = data.description
        redDot.visibility = if (data.isRead) View.GONE else View.VISIBLE
        timeView.text = formatTimeAgo(data.msgTime)
        // The link area shows under the same non-empty rule the click handler uses.
        linkContainer.visibility = if (data.jumpUrl.isNullOrEmpty()) GONE else VISIBLE
    }
}
