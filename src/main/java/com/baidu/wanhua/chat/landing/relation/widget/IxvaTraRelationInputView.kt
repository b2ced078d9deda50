/*
 * Builds a dialog-style card with a title, a length-limited text field, a character counter and a
 * confirm button. It inflates its layout in init, then wires the clear button, text watcher and
 * confirm click to this view. setType chooses the title, hint and length limit, and each text
 * change runs updateState to refresh the counter and the button's enabled state. A confirm click
 * passes the trimmed input to the callback registered with setConfirmClickCallback.
 */
package com.baidu.wanhua.chat.landing.relation.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.wanhua.chat.landing.relation.ChatLandingRelationController.Type
import com.baidu.dralatec.chat.landing.widget.submit.IxvaTraSubmitConfirmView

import keyboard.KeyboardUtils

import dialog.DialogBackgroundFactory
import confirm.ConfirmActionHandler

class IxvaTraRelationInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), ConfirmActionHandler, View.OnClickListener {

    /**
     * Stays 0 until setType picks a limit, so the counter reads "n/0" and no length filter is set
     * before then.
     */
    private var maxLength = 0
    private var confirmClickCallback: ((String) -> Unit)? = null

    private val titleView: TextView by lazy { findViewById<TextView>(R.id.titleView) }
    private val editText: EditText by lazy { findViewById<EditText>(R.id.editText) }
    private val editTipView: TextView by lazy { findViewById<TextView>(R.id.editTipView) }
    /**
     * The colors are applied once, on first access to the lazy property.
     */
    private val confirmView: IxvaTraSubmitConfirmView by lazy {
        findViewById<IxvaTraSubmitConfirmView>(R.id.confirmView).apply {
            setColor(resources.getColor(R.color.CL_ST_0065), resources.getColor(R.color.CL_XW_0099))
        }
    }

    override fun showLoading() {
        confirmView.showLoading()
    }

    override fun showIdle() {
        confirmView.showIdle()
    }

    /**
     * The getter trims, so the counter and the confirm check both ignore leading and trailing
     * spaces.
     */
    var editInput: String
        get() = editText.text?.toString()?.trim() ?: ""
        set(input) {
            editText.setText(input)
            // Puts the cursor at the end of the new text. setText also fires the text watcher, so
            // updateState runs.
            editText.setSelection(editText.length())
        }

    init {
        setBackgroundDrawable(DialogBackgroundFactory.createTopRoundedBackground(resources.getColor(R.color.CL_UL_0401)))
        // The layout must be inflated before any lazy view property is read, because each property
        // resolves its view through findViewById.
        LayoutInflater.from(context).inflate(R.layout.chat_landing_relation_input_card_layout, this)

        // 初始化清除按钮样式
        initClearButton()

        // 设置编辑和触摸监听
        bindEditListeners()

        // 设置确认按钮点击事件
        bindConfirmClick()
    }

    // Clears the input focus and hides the soft keyboard
    fun focusEditText() {
        // Posting delays the focus change until after the events already queued on the view.
        editText.post {
            editText.clearFocus()
            KeyboardUtils.hideSoftInput(context, editText)
        }
    }

    fun bindConfirmClick() {
        confirmView.setOnClickListener(this)
    }

    /**
     * A tap on the clear button only refocuses the field and opens the keyboard; it leaves the
     * text unchanged.
     */
    open override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clearButton -> showKeyboard()
            R.id.confirmView -> confirmClickCallback?.invoke(editInput)
        }
    }

    fun bindEditListeners() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateState()
            }
        })
        // Keeps parents from intercepting the gesture until the touch ends
        editText.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(
                event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
            )
            // Returning false lets the EditText still handle the touch itself.
            false
        }
    }

    fun initClearButton() {
        // The safe call skips styling and click wiring if the layout has no clear button.
        findViewById<View>(R.id.clearButton)?.apply {
            val clearButtonBg = GradientDrawable().apply {
                this.shape = GradientDrawable.RECTANGLE
                this.cornerRadius = resources.getDimensionPixelOffset(R.dimen.CL_DS_0099).toFloat()
                this.setColor(resources.getColor(R.color.CL_STR_0400))
            }
            this.setBackgroundDrawable(clearButtonBg)
            this.setOnClickListener(this@IxvaTraRelationInputView)
        }
    }

    override fun isSubmitReady(): Boolean {
        return confirmView.isLoading()
    }

    fun setConfirmClickCallback(callback: ((String) -> Unit)?) {
        confirmClickCallback = callback
    }

    /**
     * Any type other than NAMED or OTHER keeps the previous maxLength, and the filter below is set
     * again with that value.
     */
    fun setType(type: Type) {
        when (type) {
            Type.NAMED -> {
                maxLength = 10
                titleView.text = resources.getString(R.string.chat_landing_relation_input_title)
                editText.hint = resources.getString(R.string.chat_landing_relation_input_hint)
            }
            Type.OTHER -> {
                maxLength = 200
                titleView.text = resources.getString(R.string.chat_landing_relation_input_other_title)
                editText.hint = resources.getString(R.string.chat_landing_relation_input_other_hint)
            }
            else -> {}
        }
        // Replaces all existing input filters with a single length limit.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        updateState()
    }

    fun showKeyboard() {
        val editText = this.editText
        // Focus is requested on the next frame, and the keyboard is shown 100 ms after that.
        editText.post {
            editText.requestFocus()
            editText.postDelayed({ KeyboardUtils.showSoftInput(editText.context, this.editText) }, 100)
        }
    }

    fun updateState() {
        val content = editInput
        // For example, with NAMED and the input "  ab ", this shows "2/10" because the text is
        // trimmed.
        editTipView.text = "${content.length}/$maxLength"
        // Input made only of spaces trims to empty, so it keeps the button disabled.
        confirmView.setSubmitEnabled(content.isNotEmpty())
    }
}
