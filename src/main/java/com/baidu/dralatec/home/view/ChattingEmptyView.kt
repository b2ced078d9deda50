/*
 * Empty-state view. The constructor inflates its own layout into itself, centres the children
 * vertically, and forwards the button tap to onClickBtnListener.
 */
package com.baidu.dralatec.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.wantalk.dralatec.R

class ChattingEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read at tap time, so it can be set after construction; while it is null, taps are ignored.
     */
    var onClickBtnListener: (() -> Unit)? = null

    private val emptyBtn by lazy { findViewById<View>(R.id.empty_btn_id) }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_chatting_empty_view, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        emptyBtn.setOnClickListener {
            onClickBtnListener?.invoke()
        }
    }

}
