/*
 * Builds a chat screen inside the given ConstraintLayout and forwards lifecycle calls to its
 * parts. handleIntent reads a serialized CharacterModel from the intent. If there is none, it
 * calls the dismiss callback and stops. Otherwise it attaches the parts in a fixed order and
 * reports a display event. setUk and setOnDismissListener need to be called before handleIntent,
 * because setup reads uk and a missing character is reported through the callback. A send disables
 * the message list until the sender's completion callback turns it back on.
 */
package chat.landing2

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.chat.topbar.IxvaTraTopbarPresenter
import app.chatpage.ChatPage
import helper.ChatHelper
import statistics.StatisticsUtils
import chatcharacter.CharacterModel
import titlebar.ChatTitleBar
import sender.ChatMessageSender
import chatmessage.ChatMessage
import chatmessage.ChatRecordView
import messagelist.ChatMessageList
import viewutils.ViewUtils
import logging.Logger

class IxvaTraController(
    private val context: Context,
    private val rootView: ConstraintLayout,
    private val fragmentManager: FragmentManager
) {
    private var onDismiss: (() -> Unit)? = null
    private var character: CharacterModel? = null
    private var uk: String? = null

    /**
     * Each part is created on first access, so nothing is built until setup, a lifecycle call or
     * release touches it.
     */
    private val chatHelper by lazy { ChatHelper(context, true) }
    private val contentLayout by lazy { ConstraintLayout(context) }
    private val titleBar by lazy { ChatTitleBar(context) }
    private val inputBar by lazy { ChatPage(context) }
    private val footerBar by lazy { IxvaTraTopbarPresenter(context) }
    private val messageList by lazy { ChatMessageList(context) }
    private val recordView by lazy {
        ChatRecordView(
            context,
            { v, isDown -> setInputEnabled(!isDown) },
            null
        )
    }

    fun release() {
        unbindChatHelper()
        unbindTitleBar()
        // Despite the name, this tears down the input bar's chat.
        unbindRecordView()
        unbindFooterBar()
    }

    fun setInputEnabled(enabled: Boolean) {
        messageList.setEnabled(enabled)
    }

    private fun addLandingLayout() {
        // Inserting at index 0 places the content layout beneath views added later, such as the
        // message list container.
        ViewUtils.attach(
            rootView,
            contentLayout,
            0,
            ConstraintLayout.LayoutParams(-1, 0).apply {
                // Width -1 matches the parent and height 0 matches constraints, so the layout
                // spans from below the referenced view to the parent bottom.
                topToBottom = 2131427849
                bottomToBottom = 0
            }
        )
    }

    private fun sendMessage(message: ChatMessage) {
        Logger.get().d("IxvaTra", "sendMsg：$message")
        messageList.setEnabled(false)
        val startTime = System.currentTimeMillis()
        // The list stays disabled until the third callback runs; the second reports the elapsed
        // time since startTime together with the possibly null status and error code.
        ChatMessageSender.send(
            message.content,
            { hookRequestResult ->
                StatisticsUtils.reportSendResult(
                    startTime,
                    hookRequestResult?.sendResponseStatus,
                    hookRequestResult?.errorCode
                )
            },
            { messageList.setEnabled(true) }
        )
    }

    private fun setupViews() {
        setupChatHelper()
        setupTitleBar()
        // The content layout must be attached before setupInputBar, which attaches the input bar
        // into it.
        addLandingLayout()
        setupInputBar()
        setupFooterBar()
        setupMessageList()
    }

    private fun setupChatHelper() {
        chatHelper.attachTo(rootView)
        // When reached through handleIntent, character is already non-null, so info is always
        // bound.
        character?.let { model ->
            chatHelper.bindInfo(uk, model.chatConfig, model.chatExtra)
        }
    }

    private fun setupInputBar() {
        inputBar.attachView(contentLayout)
        inputBar.setCallback { message ->
            this.sendMessage(message)
        }
        character?.let { model ->
            inputBar.setCharacterModel(model)
        }
    }

    private fun setupMessageList() {
        val container = FrameLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(-1, -2).apply {
                bottomToBottom = 0
            }
            // This id must match the one given to attachTo below so the message list fragment can
            // be placed in this container.
            id = 2131428343
        }
        rootView.addView(container)
        messageList.attachTo(fragmentManager, 2131428343)
        // Text mode hides the record view, and any other mode shows it.
        messageList.setModeCallback { isTextMode ->
            recordView.setVisibility(if (isTextMode) View.GONE else View.VISIBLE)
        }
    }

    private fun setupTitleBar() {
        titleBar.attachTo(rootView)
        // An empty title is used when there is no bubble style or title.
        val title = character?.bubbleStyle?.title ?: ""
        titleBar.setTitle(title)
    }

    private fun setupFooterBar() {
        footerBar.attachTo(rootView)
        footerBar.setCallback {
            onDismiss?.invoke()
        }
        character?.let { model ->
            footerBar.setData2(model.title)
            // The status flag is the inverse of isOnline, so true means offline.
            footerBar.setStatus2(!model.isOnline)
        }
    }

    fun handleIntent(intent: Intent) {
        // A missing extra or one of another type yields null through the safe cast.
        character = intent.getSerializableExtra("character") as? CharacterModel
        if (character == null) {
            onDismiss?.invoke()
            return
        }
        setupViews()
        StatisticsUtils.report(
            null,
            null,
            "chat_detail",
            null,
            null,
            "display",
            StatisticsUtils.encodeId(character?.id ?: "")
        )
    }

    fun onStart() {
        bindData()
    }

    fun onPause() {
        chatHelper.pause()
        inputBar.pauseChat()
    }

    fun onResume() {
        chatHelper.resume()
        inputBar.resumeChat()
    }

    private fun bindData() {
        footerBar.refresh()
    }

    private fun unbindChatHelper() {
        chatHelper.release()
    }

    private fun unbindRecordView() {
        inputBar.destroyChat()
    }

    private fun unbindTitleBar() {
        titleBar.unbind()
    }

    private fun unbindFooterBar() {
        footerBar.release()
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismiss = listener
    }

    /**
     * The value is read only when setupChatHelper binds info, so it must be set before
     * handleIntent.
     */
    fun setUk(value: String?) {
        uk = value
    }
}
