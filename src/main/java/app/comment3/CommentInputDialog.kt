/*
 * A full-screen, transparent dialog for typing and sending a comment or a reply. Construction
 * inflates the layout, wires the listeners, focuses the input with the keyboard forced visible and
 * applies the theme colors. Callers then pass ids and a reply author through setParams, which feed
 * the hint, the request parameters and tracking. As the user types, a text watcher drives the
 * remaining-count label and the send button. Sending hands the parameters to loadCommentList and
 * dismisses at once; the result later reaches resultCallback and the event bus on the UI thread.
 */
package app.comment3

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.wantalk.dralatec.R
import app.bus.ReplyEvent
import app.comment4.CommentResult
import app.comment5.loadCommentList
import app.link.bridge.TrackerLocator
import app.view.ViewUtils
import app.text3.KeyboardHeightPopup
import app.ui.util.setDebouncedClickListener
import app.text3.KeyboardHeightListener
import app.ui.util.showToastByIdAlways

import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener

import org.json.JSONObject

class CommentInputDialog(private val context: Context) : Dialog(context), NightModeChangeListener {

    // ==================== 成员变量 ====================
    private var extraParams: Map<String, String>? = null
    /**
     * Receives the result code, the result object and the error message after a send; it is called
     * on the UI thread.
     */
    var resultCallback: ((Int, CommentResult?, String) -> Unit)? = null
    var isAnonymous = false

    /**
     * Created only when the context is an Activity. Otherwise it stays null, and the keyboard-hide
     * dismissal never happens.
     */
    private var inputHelper: KeyboardHeightPopup? = null
    /**
     * Holds the last reported keyboard height, so a drop to zero can be told apart from an initial
     * zero.
     */
    private var keyboardState: Int = 0

    private var topicId: String = ""
    private var replyAuthorName: String = ""
    private var noteId: String = ""

    private var textWatcher = CommentTextWatcher(this)
    /**
     * Re-armed on every show, so reportClick fires once for the first non-empty text in each
     * showing.
     */
    private var pendingExposure: Boolean = true

    /**
     * The same object is used to subscribe and to unsubscribe, so it must not be replaced while
     * the dialog is attached.
     */
    private var nightModeToken: Any = Any()
    private lateinit var rootView: View

    private lateinit var inputContainer: View
    private lateinit var commentInput: EditText
    private lateinit var sendContainer: View
    private lateinit var sendImage: ImageView
    private lateinit var remainCount: TextView

    /**
     * The lateinit views must be looked up before bindListeners, focusInput and applyTheme, since
     * all three touch them.
     */
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_input, null)
        setContentView(rootView)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        inputContainer = rootView.findViewById(R.id.input_container)
        commentInput = rootView.findViewById(R.id.comment_input_et)
        sendContainer = rootView.findViewById(R.id.send_img_container)
        sendImage = rootView.findViewById(R.id.send_img)
        remainCount = rootView.findViewById(R.id.remain_input_count)

        bindListeners()
        focusInput()
        applyTheme()
    }

    // ==================== 公开方法 ====================

    fun setParams(params: Map<String, String>) {
        // Missing keys become empty strings. An empty reply_author_name selects the plain hint in
        // updateHint.
        extraParams = params
        topicId = params["topic_id"] ?: ""
        noteId = params["nid"] ?: ""
        replyAuthorName = params["reply_author_name"] ?: ""
        updateHint()
    }

    override fun show() {
        super.show()
        // Reset before anything else, so typing after a reopen reports the input click again.
        pendingExposure = true
        inputHelper?.showPopup()
        reportExposure()
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the height means a later zero report will not dismiss again until the keyboard
        // has been seen open.
        keyboardState = 0
        inputHelper?.hidePopup()
    }

    fun bindListeners() {
        sendImage.setOnClickListener { v -> onSendClicked(v) }
        commentInput.addTextChangedListener(textWatcher)
        val activity = context as? Activity
        if (activity != null) {
            val popup = KeyboardHeightPopup(activity)
            inputHelper = popup
            popup.addListener(object : KeyboardHeightListener {
                override fun onHeightChanged(height: Int) = onKeyboardStateChanged(height)
            })
        }
        // Tapping outside the input area closes the dialog
        rootView.setDebouncedClickListener { dismiss() }
        // Setting any listener, even null, marks the container clickable. Taps inside it are
        // consumed and do not reach rootView's dismiss handler.
        inputContainer.setOnClickListener(null)
    }

    // ==================== 点击 & 键盘 ====================

    private fun onSendClicked(v: View) {
        // Only an exactly empty string is rejected here. Whitespace-only text passes, because the
        // watcher only hides the send button when the trimmed length is zero.
        if (commentInput.text.toString().isEmpty()) {
            showToastByIdAlways(context, R.string.comment_input_empty)
            return
        }
        submitComment()
    }

    private fun onKeyboardStateChanged(state: Int) {
        // Close the dialog once the keyboard has been hidden
        if (state == 0 && keyboardState > 0) {
            dismiss()
        }
        keyboardState = state
    }

    fun submitComment() {
        // The dialog is dismissed before the request completes. The text is cleared later, in
        // onSendResult, and only when the code is 0.
        loadCommentList(context, buildCommentParams(), isAnonymous) { code, result, errMsg ->
            UiThreadUtils.runOnUiThread { onSendResult(code, result, errMsg) }
        }
        dismiss()
        reportSendEvent()
    }

    private fun onSendResult(code: Int, result: CommentResult?, errMsg: String) {
        if (code == 0) {
            commentInput.setText("")
        }
        resultCallback?.invoke(code, result, errMsg)
        // Posted for every code, success or failure, with the ids taken from setParams.
        BdEventBus.getDefault().post(ReplyEvent(code, result, noteId, 0, topicId))
    }

    // ==================== UI 更新 ====================

    fun updateHint() {
        // The reply string receives the author name as a format argument.
        val hintText = if (replyAuthorName.isNotEmpty())
            context.resources.getString(R.string.comment_input_hint_replay, replyAuthorName)
        else
            context.resources.getString(R.string.comment_input_hint)
        commentInput.hint = hintText
    }

    fun setSendEnabled(enabled: Boolean) {
        if (enabled) {
            sendImage.alpha = 1.0f
            sendImage.isEnabled = true
        } else {
            // A disabled button also ignores clicks, so onSendClicked cannot run while over the
            // limit.
            sendImage.alpha = 0.4f
            sendImage.isEnabled = false
        }
    }

    /**
     * Reloads the colors and drawables from resources, so it is called again when night mode
     * changes.
     */
    fun applyTheme() {
        sendImage.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.comment_send_icon, null))
        ViewUtils.setBackgroundColorRes(inputContainer, R.color.comment_input_container_bg)
        ViewUtils.setBackgroundDrawableRes(commentInput, R.drawable.comment_input_et_bg)
        ViewUtils.setTextColorRes(commentInput, R.color.comment_input_text_color)
        commentInput.setHintTextColor(ResourcesCompat.getColor(context.resources, R.color.comment_input_hint_color, null))
    }

    fun focusInput() {
        commentInput.isFocusable = true
        commentInput.isFocusableInTouchMode = true
        commentInput.requestFocus()
        // Forces the soft keyboard to show with the dialog, which in turn lets the keyboard-height
        // popup report a positive height.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    // ==================== 埋点 ====================

    fun reportExposure() {
        // Any failure while building or sending tracking data is swallowed, so tracking cannot
        // interrupt the dialog.
        try {
            val json = JSONObject()
            json.put("id", noteId)
            TrackerLocator.getTracker().onDisplayOptEmpty(page = "input_box", ext = json)
        } catch (_: Throwable) {
        }
    }

    fun reportClick() {
        try {
            val json = JSONObject()
            json.put("id", noteId)
            TrackerLocator.getTracker().onEnter(page = "input_box", ext = json)
        } catch (_: Throwable) {
        }
    }

    fun reportSendEvent() {
        try {
            // The keys are read from the raw extra params and become empty when absent.
            val promptId = extraParams?.get("prompt_id") ?: ""
            val characterId = extraParams?.get("characterId") ?: ""
            val ext = TrackerLocator.getTracker().buildPayload("1", promptId, characterId)
            val json = JSONObject()
            json.put("id", noteId)
            json.put("ext", ext)
            TrackerLocator.getTracker().onClick("6413", page = "input_box", value = "comment", source = "ugc", ext = json)
        } catch (_: Throwable) {
        }
    }

    // ==================== 内容处理 ====================

    fun buildCommentParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["source"] = "newapp"
        params["content"] = normalizeContent(commentInput.text.toString())
        params["topic_id"] = topicId
        params["parent_id"] = topicId
        // Extra params are applied last, so keys such as content or topic_id supplied by the
        // caller overwrite the values set above.
        extraParams?.let { params.putAll(it) }
        return params
    }

    fun normalizeContent(input: String): String {
        // Example: "a\n\n\nb" keeps "a"; the first pair of newlines is skipped; the third newline
        // is followed by 'b' and is kept. The result is "a\nb". Likewise "a\n\nb" becomes "ab".
        val trimmed = input.trim()
        val sb = StringBuilder()
        var i = 0
        while (i < trimmed.length) {
            if (trimmed[i] == '\n') {
                val next = i + 1
                if (next < trimmed.length && trimmed[next] == '\n') {
                    i = next // a pair of newlines is dropped entirely
                } else {
                    sb.append('\n')
                }
            } else {
                sb.append(trimmed[i])
            }
            i++
        }
        return sb.toString()
    }

    fun clearInput() {
        commentInput.setText("")
    }

    // ==================== 生命周期 ====================

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription spans attach to detach. Night mode changes then reach
        // onNightModeChanged only while the dialog is in a window.
        com.baidu.searchbox.skin.NightModeHelper.subscribeNightModeChangeEvent(nightModeToken, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        com.baidu.searchbox.skin.NightModeHelper.d(nightModeToken)
    }

    override fun onNightModeChanged(mode: Boolean) {
        applyTheme()
    }

    // ==================== 内部回调类 ====================

    private class CommentTextWatcher(private val dialog: CommentInputDialog) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The count uses trimmed text, so leading and trailing spaces do not use up the limit.
            val trimmed = s?.trim()
            val length = trimmed?.length ?: 0
            // Input is limited to 300 characters; the remaining count shows from 290 on
            val remain = 300 - length
            val text: String
            // Example: 295 characters give remain 5, so "5" is shown and send is enabled. 305
            // characters give "-5", and send is disabled.
            if (length >= 290) {
                dialog.remainCount.visibility = View.VISIBLE
                dialog.setSendEnabled(remain >= 0)
                text = remain.toString()
            } else if (remain < 0) {
                dialog.remainCount.visibility = View.VISIBLE
                text = "0"
            } else {
                dialog.remainCount.visibility = View.GONE
                text = ""
            }
            dialog.setSendEnabled(remain >= 0)
            dialog.remainCount.text = text
            // The send area is hidden while the trimmed text is empty and shown once any visible
            // character is typed.
            if (length > 0) {
                dialog.sendContainer.visibility = View.VISIBLE
                if (dialog.pendingExposure) {
                    dialog.reportClick()
                    dialog.pendingExposure = false
                }
            } else {
                dialog.sendContainer.visibility = View.GONE
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

}
