/*
 * Shows the search history as tags in a foldable flow layout, with a header that switches between
 * a normal state and an edit state. Construction inflates the layout, then initViews sets padding
 * and theme colors, then initListeners wires the clicks. setHistoryTags either binds the tags or
 * fires onEmptyState. Clicks are logged through SearchHistoryLogger first and then passed to the
 * public callback properties. setEditMode keeps the header controls and the tags' edit status in
 * step.
 */
package com.baidu.newapp.search.component.searchhistory.view

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import searchlog.SearchHistoryLogger
import nd.TagFlowBinder
import vr.ThemeResourceHelper
import nd.OnTagClickListener
import nd.OnTagDeleteClickListener
import ui.setOnClick as clicks

/**
 * 搜索历史记录
 */
class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //历史记录流式布局集合
    private val historyTagFlowLayout: FoldableTagLayout by lazy { findViewById<FoldableTagLayout>(R.id.tag_all) }

    //历史记录标签
    private var historyTags: List<*>? = null

    //历史tip
    private val historyTipLazy = lazy { findViewById<TextView>(R.id.history_tip) }
    /**
     * The lookup runs on first access, in initViews after inflation; reading any of these views
     * before inflate would look up an id that is not yet present.
     */
    private val searchHistoryTip: TextView by historyTipLazy

    //历史删除
    private val historyDeleteLazy = lazy { findViewById<ImageView>(R.id.history_delete) }
    private val searchHistoryDelete: ImageView by historyDeleteLazy

    //历史删除全部
    private val historyDeleteAllLazy = lazy { findViewById<TextView>(R.id.history_delete_all) }
    private val searchHistoryDeleteAll: TextView by historyDeleteAllLazy

    //历史删除分隔线
    private val historyDeleteAllLineLazy = lazy { findViewById<View>(R.id.history_delete_all_line) }
    private val searchHistoryDeleteAllLine: View by historyDeleteAllLineLazy

    //历史完成
    private val historyCompleteLazy = lazy { findViewById<TextView>(R.id.history_complete) }
    private val searchHistoryComplete: TextView by historyCompleteLazy

    //搜索历史记录删除全部点击事件
    var onClickDeleteAllListener: (() -> Unit)? = null

    ///搜索历史记录点击事件
    var onClickTagListener: ((String) -> Unit)? = null

    //搜索历史记录空页面
    var onEmptyState: (() -> Unit)? = null

    //搜索历史记录点击删除监听
    var onClickDeleteTagListener: ((String) -> Unit)? = null

    // 在视图属性初始化之后执行
    init {
        // Attaches the inflated layout to this view; it must come before initViews and
        // initListeners because both resolve the lazy views by id.
        LayoutInflater.from(context).inflate(R.layout.search_history_layout, this)
        initViews()
        initListeners()
    }

    fun initListeners() {
        //完成点击
        searchHistoryComplete.clicks {
            setEditMode(true)
        }

        //删除点击
        searchHistoryDelete.clicks {
            SearchHistoryLogger.deleteClick()
            setEditMode(false)
        }

        // 删除全部按钮
        searchHistoryDeleteAll.clicks {
            SearchHistoryLogger.deleteAllClick()
            onClickDeleteAllListener?.invoke()
        }

        // 搜索历史记录标签点击事件
        historyTagFlowLayout.onTagClickListener = OnTagClickListener { view ->
            val tag = view.findViewById<TextView>(R.id.tag_text).text.toString()
            // The text comes from the clicked child's tag_text view, so each bound tag view must
            // contain that id.
            SearchHistoryLogger.tagClick(tag)
            onClickTagListener?.invoke(tag)
        }

        historyTagFlowLayout.onTagDeleteClickListener = OnTagDeleteClickListener { view ->
            SearchHistoryLogger.tagDeleteClick()
            // Passes the deleted tag's text, read from tag_text in the same way as a tag click.
            onClickDeleteTagListener?.invoke(view.findViewById<TextView>(R.id.tag_text).text.toString())
        }
    }

    fun initViews() {
        val padding = resources.getDimension(R.dimen.tab_padding_24px).toInt()
        val tabSplitTopPadding = resources.getDimension(R.dimen.tab_split_top_24px).toInt()
        // During init the view has no parent yet, so rootView is this view itself.
        rootView.setPadding(padding, tabSplitTopPadding, padding, 0)

        ThemeResourceHelper.applyBackground(rootView, R.color.bg_clear_book)
        ThemeResourceHelper.applyTextColor(searchHistoryTip, R.color.searchTabTextColor)
        searchHistoryDelete.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.tab_delete_icon, null))
        ThemeResourceHelper.applyTextColor(searchHistoryDeleteAll, R.color.tabDeleteStartColor)
        // 删除全部分隔线
        ThemeResourceHelper.applyBackgroundColor(searchHistoryDeleteAllLine, R.color.tabDeleteStartColor)
        ThemeResourceHelper.applyTextColor(searchHistoryComplete, R.color.tabDeleteStartColor)
    }

    fun setHistoryTags(
        tags: List<*>,
        needShowEdit: Boolean = false,
        needSendCallback: Boolean = true
    ) {
        historyTags = tags
        // historyTags was just set to tags, so this is true only for an empty list; in that case
        // tags already bound in the flow layout stay as they were.
        if (historyTags.isNullOrEmpty()) {
            onEmptyState?.invoke()
        } else {
            TagFlowBinder(context, historyTagFlowLayout).bind(tags)
            if (needShowEdit) {
                // Passing true puts the view in the non-editing state, with the delete icon shown
                // and the tags not editable.
                setEditMode(true)
            }
            // This flag gates only the show log, not the click callbacks.
            if (needSendCallback) {
                SearchHistoryLogger.historyShow()
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the stored list when the view leaves the window; tag views already bound in the
        // flow layout are not cleared.
        historyTags = null
    }

    /**
     * True gives the normal state: the delete icon is shown, the delete-all, line and complete
     * controls are hidden, and the tags are not editable. False reverses all of these, so the
     * delete icon enters editing and complete leaves it.
     */
    fun setEditMode(isComplete: Boolean) {
        searchHistoryDelete.visibility = if (isComplete) View.VISIBLE else View.GONE
        searchHistoryDeleteAll.visibility = if (isComplete) View.GONE else View.VISIBLE
        searchHistoryDeleteAllLine.visibility = if (isComplete) View.GONE else View.VISIBLE
        searchHistoryComplete.visibility = if (isComplete) View.GONE else View.VISIBLE
        // 标签编辑状态
        historyTagFlowLayout.setCurrentEditStatus(!isComplete)
    }

    fun setUIResource() {
    }

}
