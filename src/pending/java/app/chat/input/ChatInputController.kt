/*
 * Wires the chat input area's views and turns typed text into the state of the send button, the
 * character counter, the padding and the background. bindViews must run first: it looks up the
 * views, attaches listeners (including this controller as the TextWatcher) and applies the
 * starting padding, send state and enabled state. Each edit calls onTextChanged (counter, then
 * updateSendState) and then afterTextChanged (lineCount, padding, background). Send permission and
 * panel modes come from bridge. overLimit is written by updateSendState and read by onInputSubmit.
 */
package app.chat.input

import com.wantalk.dralatec.R

import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import animation.AnimationHelper
import app.chat.input.bridge.InputBridge
import app.chat.input.display.DensityUtils
import app.chat.input.logging.AppLogger
import app.chat.input.session.ChatSession
import app.chat.input.toast.ToastUtils
import app.chat.input.tracker.ChatTracker
import com.airbnb.lottie.LottieAnimationView
import com.baidu.wanhua.input.InputMode
import com.baidu.dralatec.input.view.InputFunctionView

/**
 * 聊天输入区控制器
 * 责任：处理输入行为、互动、UI状态
 */
class ChatInputController(
    val bridge: ChatActionBridge,
    var activity: Activity?,
    var chatSession: ChatSession?,
) : TextWatcher {

    /**
     * Its availability decides in bindViews whether the input starts enabled; if it is still null
     * at that point, isAvailable() == true is false and the input starts disabled.
     */
    var audioRecorder: InputBridge? = null

    var inputEditText: EditText? = null
    var voiceAnimation: LottieAnimationView? = null
    var functionView: InputFunctionView? = null //底部切换功能项 view
    var counterView: TextView? = null

    var bottomContainer: FrameLayout? = null //底部展开 container

    var toolbarLayout: RelativeLayout? = null
    var inputBackgroundLayout: RelativeLayout? = null
    var disabledOverlay: View? = null


    // 记录输入行数
    var lineCount = 0
    /**
     * Set by updateSendState when trimmed text exceeds 1000 characters; onInputSubmit uses it to
     * pick the over-length toast.
     */
    var overLimit = false



    /**
     * Returning false leaves the touch unconsumed, so the EditText still handles focus and the
     * cursor; only ACTION_UP notifies the panel and logs, with an empty id when there is no
     * session.
     */
    fun onInputTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            bridge.inputPanel().onInputTouched()
            ChatTracker.trackEvent(
                objPage = "chat_detail",
                objId = "input",
                extjson = ChatTracker.extJsonWithMuseDuration(chatSession?.id ?: "")
            )
        }
        return false
    }

    /**
     * A blocked session only gets a toast; otherwise the recorder is asked to handle itself only
     * when it reports unavailable, and a null recorder leads to no action.
     */
    fun onVoiceClick(view: View?) {
        val session = chatSession
        // 对话被屏蔽时只给出提示
        if (session?.isBlocked() == true) {
            activity?.let { ToastUtils.show(it, R.string.user_blocked_hint) }
            return
        }
        if (audioRecorder?.isAvailable() == false) audioRecorder?.handleUnavailable()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Remaining characters out of 1000: 985 typed gives 15 (grey "15"), 1005 gives -5 (red
        // "-5"), and 500 gives 500, which is more than 20, so the counter is blank.
        val length = 1000 - (s?.length ?: 0)
        if (length in 0..20) {
            activity?.let {
                counterView?.setTextColor(ContextCompat.getColor(it, R.color.color_64676b))
            }
            counterView?.text = length.toString()
        } else if (length < 0) {
            activity?.let {

                counterView?.setTextColor(ContextCompat.getColor(it, R.color.color_fd4d3e))
            }
            counterView?.text = length.toString()
        } else {
            counterView?.text = ""
        }
        // The send state is recomputed on every change, after the counter.
        updateSendState()
    }

    override fun afterTextChanged(s: Editable?) {
        // lineCount changes only for non-empty text with a positive reported line count, so
        // clearing the field keeps the old value; this assumes bindViews has set inputEditText.
        if ((s?.length ?: 0) > 0 && inputEditText?.lineCount!! > 0)
            lineCount = inputEditText?.lineCount!!
        updateEditPadding()
        updateBackground()
    }

    // 输入框变化时，更新发送消息按钮状态
    fun updateSendState() {
        // Send mode depends on the raw length, but sending depends on the trimmed length: three
        // spaces show send mode with the button disabled, and 1001 trimmed characters set
        // overLimit and also disable it.
        val e = inputEditText
        val length = e?.text?.length ?: 0
        if (length > 0) {
            val trimLength = e?.text?.trim()?.length ?: 0
            val canSend = trimLength in 1..1000

            // 超长
            overLimit = trimLength > 1000
            functionView?.showSendMode()

            // 不满足发送条件时，也不给发消息
            functionView?.setSendEnable(canSend && bridge.canSend())
        } else {
            functionView?.showFunctionMode()
        }
    }

    // 发送消息；不可发送时给出提示
    fun onInputSubmit(isKeyboard: Boolean) {
        // The non-keyboard path never sends; it only explains, with the over-limit toast taking
        // priority over the login hint, and blank text shows nothing. The keyboard path passes the
        // raw, untrimmed text to bridge.
        if (!isKeyboard) {
            val trimLength = inputEditText?.text?.trim()?.length ?: 0
            if (overLimit) {
                activity?.let { ToastUtils.show(it, R.string.muse_input_length_out_tips) }
            } else if (trimLength > 0) {
                activity?.let { ToastUtils.show(it, R.string.hold_need_login_tips) }
            }
        } else {
            val text = inputEditText?.text?.toString()
            bridge.sendText(text)
        }
    }


    /**
     * The overlay is visible exactly when the field is disabled; its clicks go to onVoiceClick.
     */
    fun setInputEnabled(isEnable: Boolean) {
        if (isEnable) {
            inputEditText?.isEnabled = true
            disabledOverlay?.visibility = View.GONE
        } else {
            inputEditText?.isEnabled = false
            disabledOverlay?.visibility = View.VISIBLE
        }
    }


    /**
     * The event is logged before the canSend check, so blocked attempts are counted too; otherwise
     * each call toggles the muse panel.
     */
    fun onMuseClick() {
        ChatTracker.trackEvent(
            objPage = "chat_detail",
            objId = "muse_enter",
            extjson = ChatTracker.extJsonWithMuseDuration(chatSession?.id ?: "")
        )
        // 不满足发送条件时，不允许使用
        if (!bridge.canSend()) {
            activity?.let { ToastUtils.show(it, R.string.hold_need_login_tips) }
            return
        }
        if (!bridge.inputPanel().isMuseShowing()) bridge.inputPanel().showMuse()
        else bridge.inputPanel().hideMuse()
    }


    fun bindListeners() {
        inputEditText?.addTextChangedListener(this)
        // The field starts unfocused after binding.
        inputEditText?.clearFocus()
        inputEditText?.setOnTouchListener { v, event -> onInputTouch(v, event) }
    }



    /**
     * Views must be found before bindListeners and the update calls, which all read them; the
     * overlay starts hidden and its final state is decided at the end.
     */
    fun bindViews(view: View) {
        inputEditText = view.findViewById(R.id.et_input)
        voiceAnimation = view.findViewById(R.id.iv_voice)
        functionView = view.findViewById(R.id.input_function_view)
        counterView = view.findViewById(R.id.tv_number)

        bottomContainer = view.findViewById(R.id.bottomContainer)

        toolbarLayout = view.findViewById(R.id.rl_cmd_toolbar)
        inputBackgroundLayout = view.findViewById(R.id.rl_input_background)
        disabledOverlay = view.findViewById(R.id.disabled_overlay)
        disabledOverlay?.visibility = View.GONE

        voiceAnimation?.apply {
            AnimationHelper.bindClick(this, InputViewFlushAction(this@ChatInputController))
        }


        functionView?.setFunctionClickListener(InputViewToggleAction(this))

        bindListeners()
        updateBottomPadding()
        updateEditPadding()
        updateSendState()

        disabledOverlay?.setOnClickListener { onVoiceClick(it) }

        // The blocked branch sets enabled, alpha and overlay itself so that the voice view is also
        // dimmed and disabled; setInputEnabled touches only the EditText and the overlay.
        if (chatSession?.isBlocked() == true) {
            // 对话被屏蔽时禁用输入和语音
            inputEditText?.isEnabled = false
            voiceAnimation?.isEnabled = false
            inputEditText?.alpha = 0.4f
            voiceAnimation?.alpha = 0.4f

            disabledOverlay?.visibility = View.VISIBLE
        } else {
            setInputEnabled(audioRecorder?.isAvailable() == true)
        }
    }


    fun moveCursorToEnd() {
        val length = inputEditText?.length() ?: 0
        if (length > 0) inputEditText?.setSelection(length)
    }

    /**
     * The counter is hidden in MODE_ENTRY and whenever maxLines is 1, which updateInputType sets
     * in command mode.
     */
    fun updateHintVisibility(mode: InputMode) {
        counterView?.let { v ->
            if (mode == InputMode.MODE_ENTRY) {
                v.visibility = View.GONE
            } else {
                if (inputEditText?.maxLines == 1) v.visibility = View.GONE
                else v.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Showing fixes the height (0 if none is passed); hiding resets it to WRAP_CONTENT before
     * setting GONE.
     */
    fun setBottomContainerHeight(show: Boolean, height: Int = 0) {
        AppLogger.getInstance().d("input_trace", "是否展示bottom container: $show, height：$height")
        var params: ViewGroup.LayoutParams?
        if (show) {
            params = bottomContainer?.layoutParams
            params?.height = height
            bottomContainer?.layoutParams = params
            bottomContainer?.visibility = View.VISIBLE
        } else {
            params = bottomContainer?.layoutParams
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomContainer?.layoutParams = params
            bottomContainer?.visibility = View.GONE
        }
    }


    /**
     * Only the bottom padding changes, 11dp in command mode and 0 otherwise; the other sides keep
     * their current values.
     */
    fun updateBottomPadding() {
        if (bridge.inputPanel().isCommandMode()) {
            // 展示指令
            toolbarLayout?.let {
                it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    DensityUtils.dpToPx(11).toInt()
                )
            }
        } else {
            // 隐藏指令
            toolbarLayout?.let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0)
            }

        }
    }

    /**
     * 设置输入框padding，多行时上下留白
     */
    fun updateEditPadding() {
        inputEditText?.let { editText ->
            val padding = if (lineCount > 1) DensityUtils.dpToPx(9).toInt() else 0
            editText.setPadding(0, padding, 0, padding)
        }
    }

    fun updateBackground() {
        // 多行与单行使用不同背景
        activity?.let { ctx ->
            val multiLineLineCount = {
                var count = inputEditText?.lineCount!!
                if (count == 0) {
                    if ((inputEditText?.text?.length ?: 0) > 0) count = lineCount
                }
                count
            }
            if (multiLineLineCount() > 1)
                inputBackgroundLayout?.background =
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_rectangle_bg_base_12
                    )
            else inputBackgroundLayout?.background =
                ContextCompat.getDrawable(
                    ctx,
                    R.drawable.ic_circle_shape_base
                )
        }
    }



    fun updateInputType(singleline:
                        Boolean = false) {
        // Command mode forces single-line text; multi-line mode or singleline = true gives
        // multi-line input capped at 3 lines; any other case leaves the input type unchanged.
        if (bridge.inputPanel().isCommandMode()) {
            inputEditText?.inputType = InputType.TYPE_CLASS_TEXT
            inputEditText?.maxLines = 1
        } else if (bridge.inputPanel().isMultiLineMode() ||
            singleline
        ) {
            inputEditText?.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            inputEditText?.maxLines = 3
        }
    }

    /**
     * 0.4 matches the dimming used for blocked sessions in bindViews.
     */
    fun setVoiceAlpha(enable: Boolean) {
        voiceAnimation?.alpha =
            if (enable) 1.0f else 0.4f
    }
}
