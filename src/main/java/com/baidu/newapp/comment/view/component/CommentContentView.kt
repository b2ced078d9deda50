/*
 * Shows an article's content capped at the line limit set in the layout XML, and shows an expand
 * button only when the text, measured at the view's width, needs more lines than that. bindModel
 * sets the text and then calls applyCollapsedState, which either expands at once or waits for
 * layout before counting lines. The expanded state is stored in the model's isVisible, so a
 * rebound view stays expanded.
 */
package com.baidu.newapp.comment.view.component

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.comment4.Article
import app.text3.TextLineCounter
import com.baidu.newapp.widget.text.EllipsizeTextView
import app.view.ViewUtils

/**
 * 评论内容
 */
class CommentContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private var model: Article? = null
    private lateinit var contentText: EllipsizeTextView
    private lateinit var expandButton: TextView
    /**
     * Collapsed line limit, restored on each applyCollapsedState because expanding lifts the
     * limit.
     */
    private var maxLines: Int = Int.MAX_VALUE

    init {
        maxLines = Int.MAX_VALUE
        LayoutInflater.from(context).inflate(R.layout.view_comment_content, this)
        contentText = findViewById(R.id.content)
        expandButton = findViewById(R.id.show_all_atext)
        expandButton.setOnClickListener { onExpandClick() }
        // 获取 xml 文件中的设置，最多展示多少行
        maxLines = contentText.maxLines
        applyTextColors()
    }

    fun bindModel(model: Article) {
        this.model = model
        contentText.setFullText(model.content)
        applyCollapsedState()
        applyTextColors()
    }

    fun applyTextColors() {
        ViewUtils.setTextColorRes(contentText, R.color.ysbase_text)
        ViewUtils.setTextColorRes(expandButton, R.color.ysbase_color_7feb4312)
    }

    fun expandButton() {
        contentText.setMaxLines(Int.MAX_VALUE)
        contentText.setFullText(model?.content)
        expandButton.visibility = View.GONE
    }

    fun applyCollapsedState() {
        contentText.setMaxLines(maxLines)
        if (model?.isVisible == true) {
            expandButton()
        } else {
            // 布局完成后再根据实际行数决定是否显示展开按钮
            contentText.post { refreshExpandVisibility() }
        }
    }

    private fun refreshExpandVisibility() {
        val fullText = model?.content ?: ""
        val lineCount = TextLineCounter.countLines(
            contentText.paint,
            contentText.measuredWidth,
            fullText
        )
        // Compares against the limit set in applyCollapsedState: with a limit of 3, text that
        // wraps to 5 lines shows the button, and text of 3 lines keeps it hidden.
        if (lineCount > contentText.maxLines) {
            expandButton.visibility = View.VISIBLE
        } else {
            expandButton.visibility = View.GONE
        }
    }

    private fun onExpandClick() {
        // Recorded on the model so that later binds of the same article open expanded.
        model?.isVisible = true
        expandButton()
    }
}
