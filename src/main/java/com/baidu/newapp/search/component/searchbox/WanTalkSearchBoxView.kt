/*
 * A search bar view that inflates its own layout and passes back, search and clear clicks to
 * callbacks set by the caller. Every edit goes through one TextWatcher. It caps the input at 30
 * code points, stores the raw and trimmed text, recolors the search button, then passes the raw
 * text to onInputListener. The trimmed text decides whether the keyboard's search action fires.
 * The views are looked up lazily, so they resolve only after init has inflated the layout.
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
import keyboard.KeyboardUtils
import searchlog.SearchHistoryLogger
import theme.setThemeTextColor
import ui.setOnClick as click
import chat.toast.ToastUtils

class WanTalkSearchBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val backBtn by lazy { findViewById<ImageView>(R.id.component_search_box_back_btn)  }
    val inputEdit  by lazy { findViewById<PasteHandleEditText>(R.id.component_search_box_edittext) }
    private val searchClearBtn by lazy { findViewById<ImageView>(R.id.component_search_box_clear_btn) }
    val searchBtn  by lazy { findViewById<TextView>(R.id.component_search_box_send_btn) }

    var onClickBackBtnListener: (() -> Unit)? = null
    var onInputListener: ((String) -> Unit)? = null
    var onClickSearchBtnListener: (() -> Unit)? = null

    private var isFirstInput = true
    private var inputText = ""
    private var trimmedInputText = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.component_search_box, this)
        val paddingY = resources.getDimension(R.dimen.dp_15).toInt()
        // During init the view has no parent yet, so rootView is this view itself and gets the
        // vertical padding.
        rootView.setPadding(0, paddingY, 0, paddingY)
        backBtn.click { onClickBackBtnListener?.invoke()
        }
        searchBtn.click {
            onClickSearchBtnListener?.invoke()
            // The callback runs before this check, so it fires even when the field is empty.
            // Logging tests the untrimmed text, so input made only of spaces is still logged.
            if(inputText.isNotEmpty()) {
                SearchHistoryLogger.logSearch(inputText)
            }
        }
        searchClearBtn.click {
            // Clearing the field runs afterTextChanged with empty text, which resets the button
            // color and reports "" to onInputListener.
            inputEdit.setText("")
            KeyboardUtils.showSoftInput(context, inputEdit)
        }
        //输入框相关设置
        bindListeners()
        SearchHistoryLogger.logShow()
    }

    fun setInputText(content: String) {
        inputEdit.setText(content)
        // setText has already run the watcher, which may have cut the text short, so the cursor
        // position is read back from the field, not from content.
        inputEdit.setSelection(inputEdit.text.toString().length)
    }

    fun bindListeners()  {
        inputEdit.addTextChangedListener(object : TextWatcher {
            //text变化前被调 after：变化之后的长度 count：变化之前的长度
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            //text变化中被调
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            //text变化后被调
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    inputText = it
                    //超过30个字符时提示并截断
                    if (inputText.codePointCount(0, inputText.length) > 30) {
                        ToastUtils.showToast(context, R.string.component_input_feed_text_too_long)
                        val count = inputText.offsetByCodePoints(0, 30)
                        inputText = inputText.subSequence(0, count).toString()
                        // The watcher is detached around setText so the replacement does not
                        // re-enter afterTextChanged; this same pass goes on with the cut text.
                        inputEdit.removeTextChangedListener(this)
                        inputEdit.setText(inputText)
                        inputEdit.setSelection(inputText.length)
                        inputEdit.addTextChangedListener(this)
                    }
                    // Drops surrounding whitespace and every newline, so " a\nb " becomes "ab".
                    trimmedInputText = inputText.trim().replace("\n", "")
                    //根据文本输入框是否有内容切换发送按钮样式
                    if(trimmedInputText.isNotEmpty()) {
                        if(isFirstInput){
                            isFirstInput = false
                        }
                        searchBtn.setThemeTextColor(R.attr.search_send_btn_theme)
                    } else {
                        searchBtn.setThemeTextColor(R.attr.search_send_btn_no_theme)
                    }

                    onInputListener?.invoke(inputText)
                }

            }
        })
        inputEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when(actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // Returns true even when the text is empty, which consumes the search key;
                        // the callback does not fire and the keyboard stays open.
                        if (trimmedInputText.isNotEmpty()) {
                            onClickSearchBtnListener?.invoke()
                            KeyboardUtils.hideSoftInput(context, inputEdit)
                        }
                        return true
                    }
                }
                return false
            }
        })

    }

    fun showInputKeyboard() {
        inputEdit.requestFocus()
        KeyboardUtils.showSoftInput(context, inputEdit)
    }

    fun setClearBtnVisibility(isNow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden clear button gives up its space in the layout.
        searchClearBtn.visibility = if(isNow) View.VISIBLE else View.GONE
    }



    fun setUIResource() {
    }


}
