/*
 * A search bar that inflates its own layout and reports back taps, search requests and text
 * changes through three optional callbacks. The child views are looked up lazily, so they resolve
 * only after the inflate in init has added them. A text watcher limits input to 200 code points
 * and keeps a trimmed keyword. That keyword sets the search button's color and decides whether the
 * keyboard's search action does anything. The first non-empty keyword is reported to analytics
 * once per view.
 */
package com.baidu.newapp.search.component.searchbox

import com.wantalk.dralatec.R

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import da.KeyboardUtils
import vr.setBackgroundRes
import vr.setTextColorRes
import w9.ToastUtils
import w9.setOnThrottleClickListener
import xd.AnalyticsUtils

class SearchBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var onClickBackBtnListener: (() -> Unit)? = null
    var onClickSearchBtnListener: (() -> Unit)? = null
    var onInputListener: ((String) -> Unit)? = null

    /**
     * Each lazy lookup runs on first access; touching these views before the inflate call at the
     * top of init would find nothing.
     */
    private val backBtn: ImageView by lazy { findViewById(R.id.search_box_back_btn) }
    val inputEdit: PasteHandleEditText by lazy { findViewById(R.id.search_box_edittext) }
    private val searchClearBtn: ImageView by lazy { findViewById(R.id.search_box_clear_btn) }
    val searchBtn: TextView by lazy { findViewById(R.id.search_box_button) }
    private val searchInputBtn: ImageView by lazy { findViewById(R.id.search_box_search_btn) }
    private val searchInputBg: View by lazy { findViewById(R.id.search_box_edittext_bg) }

    /**
     * Never set back to true, so clearing the text and typing again does not report a second first
     * input.
     */
    private var isFirstInput = true
    private var input = ""
    /**
     * Holds the input trimmed and with line breaks removed; the keyboard search action checks it.
     */
    private var keyword = ""

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.cross_quark_component_flow_search_search_box_main, this)

        backBtn.setOnThrottleClickListener(click = { onClickBackBtnListener?.invoke() })
        searchBtn.setOnThrottleClickListener(click = { onClickSearchBtnListener?.invoke() })
        // Setting empty text runs afterTextChanged, which greys the search button and passes "" to
        // onInputListener.
        searchClearBtn.setOnThrottleClickListener(click = {
            inputEdit.setText("")
            KeyboardUtils.showSoftInput(context, inputEdit)
        })

        initInputListeners()
        setUIResource()
        AnalyticsUtils.onSearchBoxInit()
    }

    fun initInputListeners() {
        inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    input = it.toString()
                    // Counts code points so a surrogate pair counts as one; 199 letters plus one
                    // emoji is 201 chars but only 200 code points, so nothing is cut.
                    val length = input.codePointCount(0, input.length)
                    if (length > 200) {
                        ToastUtils.show(context, R.string.search_input_over_limit, true)
                        // Gives the char index just after the 200th code point, so the cut never
                        // splits a surrogate pair.
                        val theNBeforeCursor = input.offsetByCodePoints(0, 200)
                        input = input.subSequence(0, theNBeforeCursor).toString()
                        // Removes the watcher so the setText below does not run afterTextChanged
                        // again; this call goes on with the shortened input.
                        inputEdit.removeTextChangedListener(this)
                        inputEdit.setText(input)
                        // Moves the cursor to the end, wherever it was before.
                        inputEdit.setSelection(input.length)
                        inputEdit.addTextChangedListener(this)
                    }
                    // For example, "  a\nb " becomes "a\nb" after trim and then "ab".
                    keyword = input.trim().replace("\n", "")
                    if (keyword.isNotEmpty()) {
                        if (isFirstInput) {
                            isFirstInput = false
                            // 只在首次输入非空内容时调用
                            AnalyticsUtils.onFirstInput()
                        }
                        searchBtn.setTextColorRes(R.color.searchbox_edittext_color)
                    } else {
                        searchBtn.setTextColorRes(R.color.searchbox_button_text_color_disable)
                    }
                    // Passes the raw, possibly shortened input rather than the keyword, so
                    // whitespace-only text still reaches the listener.
                    onInputListener?.invoke(input)
                }
            }
        })

        inputEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        if (keyword.isNotEmpty()) {
                            onClickSearchBtnListener?.invoke()
                            KeyboardUtils.hideSoftInput(context, inputEdit)
                        }
                        // Takes the search action even when the keyword is empty, so an empty
                        // search does nothing.
                        return true
                    }
                }
                return false
            }
        })
    }

    fun setClearBtnVisibility(visible: Boolean) {
        // GONE also frees the button's space in the layout.
        searchClearBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setUIResource() {
        backBtn.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.search_search_back_icon, null
            )
        )

        searchInputBtn.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.searchbox_search_img,
                null
            )
        )

        searchClearBtn.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.searchbox_clear_img,
                null
            )
        )

        inputEdit.setHintTextColor(
            ResourcesCompat.getColor(
                resources, R.color.searchbox_edittext_color_placeholder, null
            )
        )
        inputEdit.setTextColorRes(R.color.searchbox_edittext_color)

        searchInputBg.setBackgroundRes(R.drawable.search_box_input_bg)

        // Checks untrimmed text, unlike the watcher, so whitespace-only text gets the enabled
        // color here but the disabled one after the next edit.
        if (inputEdit.text?.isNotEmpty() == true) {
            searchBtn.setTextColorRes(R.color.searchbox_edittext_color)
        } else {
            searchBtn.setTextColorRes(R.color.searchbox_button_text_color_disable)
        }
    }
}
