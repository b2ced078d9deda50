package app.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabInfo

class ViewTabAdapter(
    list: MutableList<TabInfo>?,
    private val creator: PageViewFactory,
) : RecyclerView.Adapter<ViewTabHolder>(), PageDataListener {

    private val items: MutableList<TabInfo> = ArrayList()

    private var typeBase = 0

    init {
        if (list != null) {
            items.addAll(list)
        }
    }

    override fun onItemsReady(tabs: MutableList<TabInfo>) {
        typeBase += items.size
        items.clear()
        items.addAll(tabs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewTabHolder {
        // The viewType is the position plus an offset that changes with each new tab list, so each
        // tab's view is built once with its data and never reused for another position or list.
        val index = viewType - typeBase
        val data = if (index >= 0 && index < items.size) items[index] else null
        val view = creator.createView(data)
        return ViewTabHolder(adapter = this, itemView = view)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // viewType 为位置索引加偏移量, 供 onCreateViewHolder 取对应 tab, 越界时为 0
        return if (position >= items.size) 0 else typeBase + position
    }

    override fun onBindViewHolder(holder: ViewTabHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * There is nothing to bind, because the view got its data when it was created.
     */
    fun bindItem(holder: ViewTabHolder, position: Int) {
        // do nothing
    }
}
