package com.baidu.wanhua.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.ChatSessionItem
import com.facebook.drawee.view.SimpleDraweeView
import com.wantalk.dralatec.R

/** One row of the mailbox: the writing character's picture and name, its latest letter and the unread count. */
class LetterItemView(context: Context) : FrameLayout(context) {
    private val avatar: SimpleDraweeView
    private val name: TextView
    private val content: TextView
    private val unread: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.letter_item_view, this)
        avatar = findViewById(R.id.letter_avatar)
        name = findViewById(R.id.letter_name)
        content = findViewById(R.id.letter_content)
        unread = findViewById(R.id.letter_unread)
    }

    fun bindItem(item: ChatSessionItem) {
        avatar.setImageURI(Uri.parse(item.avatar))
        name.text = item.name
        updateLetterMessages(item)
    }

    /** Shows the unread letters' text and count while there are any, else the latest letter. */
    fun updateLetterMessages(item: ChatSessionItem) {
        val hasUnread = item.unreadTotal > 0
        content.text = if (hasUnread && item.unreadContent.isNotEmpty()) item.unreadContent else item.content
        unread.text = item.unreadTotal.toString()
        unread.visibility = if (hasUnread) View.VISIBLE else View.GONE
    }
}
