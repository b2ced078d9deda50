/*
 * Builds a titled text-input panel with a live character counter, a confirm button and a tappable
 * protocol line, and switches its limit, title and hint between ASK and ANSWER modes. Text changes
 * flow through a TextWatcher into updateState, which refreshes the counter and enables confirm
 * only while the trimmed text is non-empty. A confirm click hands the trimmed text to
 * confirmClickCallback, and a click on the protocol link is forwarded to InputCallback. Showing
 * and hiding the keyboard are posted to the edit text's queue rather than run at once.
 */
package com.baidu.wanhua.chat.landing.edit.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.wanhua.chat.landing.edit.ChatLandingEditController
import com.baidu.dralatec.chat.landing.widget.submit.IxvaTraSubmitConfirmView

import keyboard.KeyboardUtils

import confirm.ConfirmActionHandler

/**
 * 着陆页编辑/输入框控件类
 */
class IxvaTraEditInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ConfirmActionHandler,
    View.OnClickListener {

    /**
     * Shown in the counter, but it becomes a real input limit only once setType installs a
     * LengthFilter, so before that the counter reads "/300" without enforcing it.
     */
    private var maxLength: Int = 300

    private var confirmClickCallback: ((String) -> Unit)? = null

    private var callback: InputCallback? = null

    private val titleView by lazy {
        findViewById<TextView>(R.id.txt_action_title)
    }

    private val editText by lazy {
        findViewById<EditText>(R.id.et_action_input)
    }

    private val editTipView by lazy {
        findViewById<TextView>(R.id.txt_input_tip_length)
    }

    private val confirmView by lazy {
        findViewById<IxvaTraSubmitConfirmView>(R.id.action)
    }

    private val protocalView by lazy {
        findViewById<TextView>(R.id.txt_send_content_desc)
    }

    /**
     * The getter trims, so "  hi " reports length 2; the setter ignores empty strings and moves
     * the caret to the end of the new text.
     */
    var editInput: String
        get() = editText.text?.trim()?.toString() ?: ""
        set(value) {
            if (value.isEmpty()) return
            editText.setText(value)
            editText.setSelection(editText.length())
        }


    private var type: ChatLandingEditController.Type = ChatLandingEditController.Type.ASK

    /**
     * ASK allows 1000 characters and ANSWER allows 300; the filter array is replaced rather than
     * appended to, and the counter is refreshed at once.
     */
    fun setType(type: ChatLandingEditController.Type) {
        this.type = type
        when (type) {
            ChatLandingEditController.Type.ASK -> {
                maxLength = 1000
                titleView.text = resources.getString(R.string.chat_landing_ask_title)
                editText.hint = resources.getString(R.string.chat_landing_ask_hint)
            }
            ChatLandingEditController.Type.ANSWER -> {
                maxLength = 300
                titleView.text = resources.getString(R.string.chat_landing_answer_title)
                editText.hint = resources.getString(R.string.chat_landing_answer_hint)
            }
        }
        // LengthFilter counts raw characters including spaces, while the counter counts trimmed
        // text, so the two numbers can differ.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        updateState()
    }

    init {
        // Inflation attaches the children to this view, and it must run before the setup calls
        // because every lazy view lookup resolves on first access.
        LayoutInflater.from(context).inflate(R.layout.chat_landing_input_view_layout, this, true)
        styleActionButton()
        setupEditListeners()
        bindConfirmClick()
        setupProtocolText()
    }

    override fun showLoading() {
        confirmView.showLoading()
    }

    override fun showIdle() {
        confirmView.showIdle()
    }

    fun postFocusTask() {
        editText.post { clearFocusAndHideKeyboard(this) }
    }

    fun bindConfirmClick() {
        confirmView.setOnClickListener(this)
    }


    /**
     * The confirm view hands over the trimmed text, while the rounded button only brings up the
     * keyboard.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action -> {
                confirmClickCallback?.invoke(editInput)
            }
            R.id.botton_action -> {
                postShowKeyboard()
            }
        }
    }

    fun setupEditListeners() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateState()
            }
        })

        // Keeps a scrolling parent from taking over drags that start on the input.
        editText.setOnTouchListener { v, event -> requestParentNoIntercept(v, event) }
    }

    /**
     * 样式化操作按钮
     */
    fun styleActionButton() {
        val actionBtn = findViewById<View>(R.id.botton_action)
        // Styling and the click listener are skipped when the layout has no such button.
        actionBtn?.let { view ->
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = view.resources.getDimensionPixelOffset(
                    R.dimen.browser_chat_inner_update_dialog_btn_corner_radius
                ).toFloat()
                setColor(view.resources.getColor(R.color.bdgray_bg_fill_1))
            }
            view.background = bg
            view.setOnClickListener(this)
        }
    }

    /**
     * Clearing focus is posted, so it runs after the confirm view has already been released.
     */
    fun release() {
        postFocusTask()
        confirmView.release()
    }

    fun setupProtocolText() {
        protocalView.setTextColor(resources.getColor(R.color.bdgray_text_color_tertiary_1))
        val protocol = resources.getString(R.string.chat_landing_protocol_user)
        val resourceStr = resources.getString(R.string.chat_landing_protocol) + protocol
        val spannableStringBuilder = SpannableStringBuilder(resourceStr)
        val span = ProtocolSpan(context).apply {
            clickCallback = { callback?.onProtocolClick() }
        }
        // The span covers only the appended protocol suffix: with a 10-character prefix and a
        // 4-character protocol, it spans offsets 10 to 14.
        spannableStringBuilder.setSpan(span, resourceStr.length - protocol.length,
            resourceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        protocalView.text = spannableStringBuilder
        // Without LinkMovementMethod the span would draw but never receive clicks.
        protocalView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setCallback(callback: InputCallback?) {
        this.callback = callback
    }

    fun setConfirmClickCallback(callback: ((String) -> Unit)?) {
        confirmClickCallback = callback
    }

    /**
     * 设置当前发送视图颜色
     */
    fun setConfirmColor(commitEnableColor: Int, commitDisableColor: Int) {
        confirmView.setColor(commitEnableColor, commitDisableColor)
    }

    /**
     * Reports the confirm view's loading state.
     */
    override fun isSubmitReady(): Boolean {
        return confirmView.isLoading()
    }

    fun updateState() {
        val len = editInput.length
        editTipView.text = "$len/$maxLength"
        // Empty or whitespace-only input leaves submit disabled.
        confirmView.setSubmitEnabled(len > 0)
    }

    fun postShowKeyboard() {
        val editText = editText
        // Posting defers focusing until the UI thread's pending work has run.
        editText.post { focusAndShowKeyboard(editText, this) }
    }

    private class ProtocolSpan(val context: Context) : ClickableSpan() {
        var clickCallback: (() -> Unit)? = null
        override fun onClick(widget: View) {
            clickCallback?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Draws the link in the highlight color with no underline.
            ds.color = context.resources.getColor(R.color.chat_landing_edit_protocal_highlight)
            ds.isUnderlineText = false
        }
    }

    companion object {
        fun focusAndShowKeyboard(editText: EditText, view: IxvaTraEditInputView) {
            editText.requestFocus()
            // Focus is requested first, and the keyboard is shown 100 ms later.
            editText.postDelayed({ showKeyboard(editText, view) }, 100)
        }

        fun clearFocusAndHideKeyboard(view: IxvaTraEditInputView) {
            view.editText.clearFocus()
            KeyboardUtils.hideSoftInput(view.context, view.editText)
        }

        /**
         * 触摸输入框期间禁止父布局拦截事件，抬起或取消后恢复
         */
        private fun requestParentNoIntercept(v: View, event: MotionEvent): Boolean {
            // Interception is disallowed for every action except up or cancel, which restore it.
            v.parent.requestDisallowInterceptTouchEvent(
                when (event.actionMasked) { MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false; else -> true }
            )
            // Returning false leaves the touch to the EditText itself, so cursor placement and
            // selection still work.
            return false
        }

        private fun showKeyboard(editText: EditText, view: IxvaTraEditInputView) {
            KeyboardUtils.showSoftInput(editText.context, view.editText)
        }
    }

    interface InputCallback {
        fun onProtocolClick()
    }

}
