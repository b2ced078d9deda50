/*
 * Shows the total comment count with a divider under it, and recolours both when night mode
 * changes. bindModel takes the count from TopicConfig.sortIndex, while reset, which also runs at
 * construction, shows a count of 0 and so hides the text. The night mode subscription exists only
 * while the view is attached to a window. handleComment only stores the ItemController.
 */
package com.baidu.newapp.comment.view.template

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.comment.CommentHandler
import app.comment4.TopicConfig
import app.editor.ItemController
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.skin.callback.NightModeChangeListener
import app.view.ViewUtils

/**
 * 评论 header
 */
class CommentHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), CommentHandler, NightModeChangeListener {

    private lateinit var totalCountView: TextView
    private lateinit var dividerView: View
    private var headerModel: TopicConfig? = null
    /**
     * Identity key for the night mode subscription; the same instance is passed to both subscribe
     * and unsubscribe.
     */
    private val nightModeKey: Any = Any()
    private var ability: ItemController? = null

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.comment_header, this)
        totalCountView = contentView.findViewById(R.id.comment_total_count)
        dividerView = contentView.findViewById(R.id.line_comment_header)
        reset()
    }

    private fun setTotalCommentCount(totalCount: Int) {
        // A zero or negative count hides the text, but the text is still formatted, so the view
        // keeps a matching value.
        if (totalCount <= 0) {
            totalCountView.visibility = View.GONE
        } else {
            totalCountView.visibility = View.VISIBLE
        }
        val countFormat = context.getString(R.string.comment_container_total_count)
        totalCountView.text = String.format(countFormat, totalCount)
    }

    override fun handleComment(ability: ItemController) {
        this.ability = ability
    }

    fun bindModel(commentHeaderModel: TopicConfig) {
        headerModel = commentHeaderModel
        setTotalCommentCount(commentHeaderModel.sortIndex)
        applyTheme()
    }

    fun reset() {
        setTotalCommentCount(0)
        applyTheme()
    }

    fun applyTheme() {
        ViewUtils.setBackgroundColorRes(dividerView, R.color.ysbase_horizontal_divider_line)
        ViewUtils.setTextColorRes(totalCountView, R.color.ysbase_text_color_gray)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unsubscribe in onDetachedFromWindow, so the listener is registered only
        // while the view is attached.
        NightModeHelper.subscribeNightModeChangeEvent(nightModeKey, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NightModeHelper.unsubscribeNightModeChangeEvent(nightModeKey)
    }

    override fun onNightModeChanged(nightMode: Boolean) {
        // The nightMode flag is not read; applyTheme sets the same colour resources each time.
        applyTheme()
    }

}
