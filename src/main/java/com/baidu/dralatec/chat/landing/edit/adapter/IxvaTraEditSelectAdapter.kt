/*
 * Shows a RecyclerView list of answers to pick from: a heading with the current answer, then a
 * heading with the other candidate answers. refreshItems rebuilds the list and preselects the
 * current answer, and selectItem moves the selection; both report the index to
 * OnItemSelectedListener. Rows are either title or content views, and only content rows can be
 * selected. selectedIndex is shared state that binding and getSelectedItem both read. color must
 * be set before rows are created, because it is applied only when a content holder is made.
 */
package com.baidu.dralatec.chat.landing.edit.adapter

import com.wantalk.dralatec.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.dralatec.chat.landing.edit.widget.IxvaTraEditContentItemView
import app.status2.EditReplaceMessageModel as ChatLandingEditAnswer
import app.ixvatra.edit.EditSelectAdapterModel as ChatLandingEditSelectItem

class IxvaTraEditSelectAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemSelectedListener {

        fun onItemSelected(index: Int)
    }

    /**
     * Ordinals serve as the view type values returned by getItemViewType and compared in
     * onCreateViewHolder.
     */
    enum class TYPE {
        TITLE,
        CONTENT,
        INVALID
    }

    var listener: OnItemSelectedListener? = null
    var color = 0

    /** 选项列表，两种布局 */
    private var items: MutableList<ChatLandingEditSelectItem> = ArrayList()
    /**
     * Holds a position in items, or -1 when nothing is selected.
     */
    var selectedIndex = -1

    /**
     * With a non-empty current answer and two other answers, items becomes title, current, title,
     * other, other, and selectedIndex is 1. Null or empty-content answers add no row, and a
     * non-empty list still adds its heading even if every entry is skipped.
     */
    fun refreshItems(answer: ChatLandingEditAnswer?, list: List<ChatLandingEditAnswer?>?) {
        selectedIndex = -1
        items.clear()
        answer?.let { ans ->
            if (!ans.content.isNullOrEmpty()) {
                val tip = context.resources.getString(R.string.chat_landing_edit_select_answer_current)
                items.add(ChatLandingEditSelectItem(true, false, "", tip))
                items.add(ChatLandingEditSelectItem(true, true, ans.replaceId, ans.content))
                selectedIndex = items.size - 1
            }
        }
        list?.let { ls ->
            if (ls.isNotEmpty()) {
                val tip = context.resources.getString(R.string.chat_landing_edit_select_answer_other)
                items.add(ChatLandingEditSelectItem(false, false, "", tip))
                for (ance in ls) {
                    ance?.let { ans ->
                        if (!ans.content.isNullOrEmpty()) {
                            items.add(ChatLandingEditSelectItem(false, true, ans.replaceId, ans.content))
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
        // The listener is called even when nothing was selected, so it must handle -1.
        listener?.onItemSelected(selectedIndex)
    }

    fun selectItem(index: Int) {
        // Reselecting the current row or passing an index past the end does nothing and does not
        // notify the listener.
        if (index == selectedIndex || index >= items.size) {
            return
        }
        val item = items[index]
        // Clicks on title rows are ignored, so the selection only ever points at content rows.
        if (item.isContent) {
            selectedIndex = index
            notifyDataSetChanged()
            listener?.onItemSelected(index)
        }
    }

    fun getSelectedItem(): ChatLandingEditSelectItem? {
        // Returns null when nothing is selected, so callers get only content items.
        return if (selectedIndex >= 0 && selectedIndex < items.size) {
            val item = items[selectedIndex]
            if (item.isContent) {
                item
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions beyond the list map to INVALID rather than throwing.
        if (position >= items.size) {
            return TYPE.INVALID.ordinal
        }
        val item = items[position]
        return if (item.isContent) {
            // 内容
            TYPE.CONTENT.ordinal
        } else {
            // 标题
            TYPE.TITLE.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= items.size) {
            return
        }
        when (holder) {
            is TitleViewHolder -> {
                holder.bindItem(items[position])
            }
            is ContentViewHolder -> {
                holder.bindItem(items[position])
                // 选中与否的标识
                holder.setSelected(selectedIndex == position)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == TYPE.TITLE.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_landing_edit_select_item_title, parent, false)
            TitleViewHolder(view)
        } else if (viewType == TYPE.CONTENT.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_landing_edit_select_item_content, parent, false)
            // Color is applied once, when the holder is created. Changing color later does not
            // reach holders that already exist.
            ContentViewHolder(view).apply { setColor2(color) }
        } else {
            // Any other type gets an empty View in a TitleViewHolder, and onBindViewHolder never
            // binds it because getItemViewType returns INVALID only past the end of the list.
            val view = View(parent.context)
            TitleViewHolder(view)
        }
        return holder
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The view lookup runs once per holder, on first use, and then stays cached across
         * rebinds.
         */
        val titleLazy = lazy {
            itemView.findViewById<TextView>(R.id.title_text_view)
        }

        fun bindItem(model: ChatLandingEditSelectItem) {
            getTitleTextView().text = model.content
        }

        fun getTitleTextView(): TextView {
            return titleLazy.value
        }
    }

    class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The content view is looked up once, on first access, and reused for color, data and
         * selection.
         */
        val contentLazy = lazy {
            itemView.findViewById<IxvaTraEditContentItemView>(R.id.content_view)
        }

        fun setColor2(color: Int) {
            getContentView().setColor(color)
        }

        fun bindItem(model: ChatLandingEditSelectItem) {
            getContentView().setData(model.content)
        }

        fun getContentView(): IxvaTraEditContentItemView {
            return contentLazy.value
        }

        fun setSelected(selected: Boolean) {
            // 切换选中与非选中的状态
            getContentView().setSelect(selected)
        }
    }
}
