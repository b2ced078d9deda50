package app.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabInfo

class ViewTabAdapter(
    list: MutableList<TabInfo>?,
    private val creator: PageViewFactory,
) : RecyclerView.Adapter<ViewTabHolder>(), PageDataListener {

    private val items: MutableList<TabInfo> = ArrayList()

    init {
        if (list != null) {
            items.addAll(list)
        }
    }

    override fun onItemsReady(tabs: MutableList<TabInfo>) {
        items.clear()
        items.addAll(tabs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewTabHolder {
        // The viewType equals the position, so each tab's view is built once with its data and
        // never reused for another position.
        val data = if (viewType < items.size) items[viewType] else null
        val view = creator.createView(data)
        return ViewTabHolder(adapter = this, itemView = view)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // viewType 即位置索引, 供 onCreateViewHolder 取对应 tab, 越界时为 0
        return if (position >= items.size) 0 else position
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
