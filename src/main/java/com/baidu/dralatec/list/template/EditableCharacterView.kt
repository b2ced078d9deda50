/*
 * A list item view that inflates an arrow-and-button layout into the base element and decides how
 * a click on the item is handled. When intercept mode has been set through setIntercept,
 * handleClick shows interceptUrl as a toast and does not call itemClickListener. Otherwise it
 * calls itemClickListener. The edit button's text and visibility come from setEditBtn. Its click
 * block is attached by setOnClickEditBtnListener.
 */
package com.baidu.dralatec.list.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uc0.ClickableItem
import app.toast.ToastUtils
import util.setOnSingleClickListener

class EditableCharacterView @kotlin.jvm.JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : BaseCharacterElement(context, attrs, defStyleAttr), ClickableItem {

    /**
     * use [setIntercept]
     * 拦截状态
     */
    var intercepting = false

    /**
     * use [setIntercept]
     * 拦截的 url
     */
    var interceptUrl: String? = null

    private val arrowIcon by lazy { findViewById<ImageView>(com.wantalk.dralatec.R.id.element_arrow_icon) }

    private val editInfoBtn by lazy { findViewById<TextView>(com.wantalk.dralatec.R.id.element_edit_info_btn) }

    override fun initViews() {
        android.view.LayoutInflater.from(context).inflate(com.wantalk.dralatec.R.layout.wh_element_arrow_container, this)
    }

    /**
     *  编辑信息按钮
     */
    fun setEditBtn(visibility: Int, message: String? = null) {
        // A null or empty message falls back to the default edit label string.
        if (message.isNullOrEmpty()) {
            editInfoBtn.text = context.getString(com.wantalk.dralatec.R.string.wh_character_edit)
        } else {
            editInfoBtn.text = message
        }
        editInfoBtn.visibility = visibility
    }

    /**
     * Returns the intercept flag. The toast appears only when intercepting is true and
     * interceptUrl is non-null, so intercepting with a null url consumes the click without any
     * message.
     */
    fun handleIntercept(): Boolean {
        if (intercepting && interceptUrl != null) {
            ToastUtils.showTextToast(context, interceptUrl!!)
        }
        return intercepting
    }

    /**
     * update intercept state
     * @param intercepting 是否拦截
     * @param interceptUrl 拦截链接
     */
    fun setIntercept(intercepting: Boolean, interceptUrl: String?) {
        this.interceptUrl = interceptUrl
        this.intercepting = intercepting
    }

    /**
     *
     *  edit info button click
     */
    fun setOnClickEditBtnListener(block: () -> Unit) {
        // The arrow icon is hidden whenever a listener is set. The block is attached only if the
        // edit button is already visible, so setEditBtn with View.VISIBLE must come first or the
        // block is never attached.
        arrowIcon.visibility = View.GONE
        if (editInfoBtn.visibility == View.VISIBLE) {
            editInfoBtn.setOnSingleClickListener(listener = block)
        }
    }

    /**
     * Returns true in both cases, so the click counts as handled whether it was intercepted or
     * passed to itemClickListener, which may be null.
     */
    override fun handleClick(): Boolean {
        if (handleIntercept()) {
            return true
        }
        itemClickListener?.invoke()
        return true
    }

}
