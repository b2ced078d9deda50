/*
 * An EditText that keeps one removable "object" label at the head of its text, drawn in a color
 * and optionally led by an icon, with the user's own input after it. setObject writes prefix,
 * label and a full-width colon, and stores the label's bounds in objectSpan, with mode as the
 * start and count as the exclusive end. The text watcher, the selection override and the
 * context-menu override all read those bounds. onTextChanged flags a shrinking edit inside the
 * label; afterTextChanged then rewrites the text without it, clears objectSpan and fires
 * onObjectDeleteHandle. inputContent and getInputSelection turn the text and cursor into positions
 * that leave the label out.
 */
package com.baidu.newapp.base.widget.object_text_view

import com.wantalk.dralatec.R

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.EditText

import app.span.IconSpan
import app.span.SpanState

@SuppressLint("AppCompatCustomView")
class ObjectEditText : EditText, TextWatcher {

    /**
     * 选中后补充内容
     */
    private var objectSpan: SpanState? = null

    /**
     * 是否移除了Object对象
     */
    var objectRemoved: Boolean = false

    /**
     * object被完全移除，补充内容全部被删除，包含 图标
     */
    var cutRemove: Boolean = false

    /**
     * Invoked from afterTextChanged once the label has been stripped and objectSpan cleared.
     */
    var onObjectDeleteHandle: (() -> Unit)? = null

    /**
     * 是否启用图片标签
     */
    var imageTagEnabled = false

    /**
     * Stays null when no attributes are given, and becomes -1 when the attribute is absent;
     * hasIcon treats both as no icon.
     */
    private var iconResId: Int? = null

    private var prefix = "/"

    /**
     * Color for the label's ForegroundColorSpan; readStyleAttributes falls back to the same value.
     */
    private var objectColor: Int = Color.parseColor("#5736FF")

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initView(set)
    }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    fun initView(set: AttributeSet?) {
        // The view listens to its own text, so the watcher is registered before any attribute is
        // read.
        addTextChangedListener(this)
        /**
         * 自定属性
         */
        readStyleAttributes(set)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        objectSpan?.apply {
            // Only edits that start inside the label region [mode, count) count; edits in the
            // user's text after it are ignored.
            if (start in mode until this.count) {
                // mode为开始后内容，this.count为包含附加内容后的总长度
                if (before > count) {
                    objectRemoved = true
                    val realCount = this.count - mode
                    val del = before - count
                    // Example with mode 0 and count 4: realCount is 4, so deleting 3 or more
                    // characters at once counts as removing the whole label, while a single
                    // backspace does not.
                    cutRemove = del >= (realCount - 1)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        objectSpan?.apply {
            if (objectRemoved) {
                // Both are cleared before setText, so the nested onTextChanged and
                // afterTextChanged calls that setText causes find no span and do nothing.
                objectRemoved = false
                objectSpan = null
                if (!cutRemove) {
                    // Partial delete: drops what is left of the label, from mode to count-1, one
                    // short of the old end because the edit already took one character.
                    setText(
                        editable.toString().removeRange(mode, this.count - 1).toString()
                    )
                } else {
                    // Full delete: at most the leading prefix remains, so only that is stripped.
                    setText(editable.toString().removePrefix(prefix))
                }
                onObjectDeleteHandle?.invoke()
            }
        }

    }

    /**
     * 自定义属性
     */
    fun readStyleAttributes(set: AttributeSet?) {
        set?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ObjectEditText)
            prefix = array.getString(R.styleable.ObjectEditText_emojiPrefix) ?: "/"
            iconResId = array.getResourceId(R.styleable.ObjectEditText_emojiIcon, -1)
            objectColor =
                array.getColor(
                    R.styleable.ObjectEditText_objectColor,
                    Color.parseColor("#5736FF")
                )
            array.recycle()
        }
    }

    fun hasIcon() = iconResId != null && iconResId != -1

    val inputContent: String
        get() {
            // Starts from the trimmed, image-tag-filtered text, so the label offsets are applied
            // to that string.
            var content = realInputText
            // The length check stops removeRange from running past the end when the text is
            // shorter than the label.
            if (objectSpan != null && (objectSpan?.count ?: 0) <= content.length) {
                content = content.removeRange(
                    objectSpan?.mode ?: 0,
                    objectSpan?.count ?: 0
                ).toString()
            }
            return content
        }

    fun getObject(): Any? {
        return objectSpan?.run { payload }
    }

    /**待发送raw值**/
    val realInputText: String
        get(){
            val text = text.trim().toString()
            return if (!imageTagEnabled) {
                text
            } else {
                // "[图片]" is four characters long, hence substring(4) below.
                if (text == "[图片]") {
                    ""
                } else if (text.startsWith("[图片]")) {
                    text.substring(4)
                } else {
                    // Here the untrimmed text is returned.
                    this.text.toString()
                }
            }
        }

    private fun getInputSelection(): Int {
        return when {
            objectSpan == null -> {
                selectionStart
            }

            else -> {
                // Example: a cursor at 6 with mode 0 and count 4 gives 2, its position within the
                // user's input; a cursor inside the label is clamped to 0.
                val sel = selectionStart - ((objectSpan?.count ?: 0) - (objectSpan?.mode ?: 0))
                if (sel < 0) 0 else sel
            }
        }
    }

    /**
     * 光标和选区不落在object内容中间
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        objectSpan?.let {
            val start = if (selStart == selEnd) {
                // A collapsed cursor inside the label jumps to just after it.
                if (selStart in it.mode until it.count) {
                    it.count
                } else {
                    selStart
                }
            } else {
                // With an icon the start snaps back from any position in the label; without one, a
                // start exactly at mode is kept as it is.
                val newStart = if (hasIcon()) {
                    if (selStart in it.mode until it.count) {
                        it.mode
                    } else {
                        selStart
                    }
                } else {
                    if (selStart in (it.mode + 1) until it.count) {
                        it.mode
                    } else {
                        selStart
                    }
                }
                val newEnd = if (selEnd in (it.mode + 1) until it.count) {
                    it.count
                } else {
                    selEnd
                }

                if (newStart != selStart || newEnd != selEnd) {
                    // setSelection calls this method again, but the adjusted bounds map to
                    // themselves, so the second pass changes nothing.
                    setSelection(newStart, newEnd)
                    return
                }

                return
            }
            if (start != selStart) {
                setSelection(start)
            }
        }
    }

    /**
     * 从开头复制或剪切时，去掉剪贴板内容的首个字符
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Captured before super, because a cut changes both the selection and the text.
        val clickCopy = selectionStart < selectionEnd && selectionStart == 0 && objectSpan != null
        val result = super.onTextContextMenuItem(id)
        if (id == android.R.id.copy || id == android.R.id.cut) {
            if (result && clickCopy) {
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                try {
                    val clipData = cm.primaryClip
                    // Example: copying "/ab：hi" leaves "ab：hi" on the clipboard; only the first
                    // character is dropped.
                    val txt = clipData?.getItemAt(0)?.text
                    if (txt != null && txt.isNotEmpty()) {
                        cm.setPrimaryClip(
                            ClipData.newPlainText(
                                null,
                                txt.subSequence(1, txt.length).toString()
                            )
                        )
                    }
                } catch (t: Throwable) {
                    // A clipboard failure makes the method report false, although super has
                    // already run the action.
                    return false
                }
            }
        }
        return result
    }

    fun setObject(objText: String, obj: Any, defaultContent: String = "") {
        if (TextUtils.isEmpty(objText)) return

        // Read before objectSpan is rebuilt, so the old label is left out of the kept input and
        // the cursor.
        val input = inputContent

        var sel = if (input.isEmpty()) {
            defaultContent.length
        } else {
            getInputSelection()
        }

        val content = if (input.isEmpty()) defaultContent else input

        // An existing SpanState is reused rather than replaced.
        objectSpan = objectSpan ?: SpanState()
        objectSpan?.setLabel(objText)
        objectSpan?.payload = obj
        objectSpan?.mode = 0
        // Example: objText "ab" gives "ab：", which is 3 characters, plus 1 makes 4. With a
        // one-character prefix, that covers the prefix, the label and the colon.
        objectSpan?.count = ("$objText：").length + 1

        val total = SpannableString("$prefix${objectSpan?.label}：$content")
        // Off while the text is replaced, so that a shorter text is not taken for a deleted object.
        removeTextChangedListener(this)
        if (hasIcon()) {
            // ALIGN_CENTER is only available from Android Q; older versions align the icon to the
            // baseline.
            val iconSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                IconSpan(
                    context,
                    iconResId!!, DynamicDrawableSpan.ALIGN_CENTER
                )
            } else {
                IconSpan(context, iconResId!!, DynamicDrawableSpan.ALIGN_BASELINE)
            }
            // The icon span covers the first character, so the prefix is drawn as the icon.
            total.setSpan(
                iconSpan,
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            total.setSpan(
                ForegroundColorSpan(objectColor),
                objectSpan?.mode ?: 1,
                objectSpan?.count ?: 0,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setText(total)
        } else {
            total.setSpan(
                ForegroundColorSpan(objectColor),
                objectSpan?.mode ?: 0,
                objectSpan?.count ?: 0,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setText(total)
        }
        addTextChangedListener(this)

        // Moves the input-relative cursor past the new label; the range check skips setSelection
        // when the result would fall outside the text.
        sel = sel + (objectSpan?.count ?: 0)
        if (sel in 0..total.length) {
            setSelection(sel)
        }

        requestFocus()
    }
}
