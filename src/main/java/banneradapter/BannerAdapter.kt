package banneradapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bannertemplate.BannerTemplate

/**
 * Pages of an endless banner. With more than one item the pages are
 * [last, item 0, ..., item n-1, first], so the pager can wrap from either edge; with one item
 * there is a single page.
 */
class BannerAdapter(private val template: BannerTemplate) : RecyclerView.Adapter<BannerAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    private val items = mutableListOf<Any>()

    var onItemClickListener: ((Int, Any) -> Unit)? = null

    fun setItems(models: List<Any?>) {
        items.clear()
        models.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    fun realItemCount(): Int = items.size

    override fun getItemCount(): Int = if (items.size > 1) items.size + 2 else items.size

    /** The item index a page shows. */
    fun toRealPosition(position: Int): Int {
        val n = items.size
        if (n <= 1) return 0
        return ((position - 1) % n + n) % n
    }

    /** The first page to show: the first real item. */
    fun startPosition(): Int = if (items.size > 1) 1 else 0

    fun getItem(position: Int): Any? = items.getOrNull(toRealPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(template.createView(parent))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val real = toRealPosition(position)
        val item = items.getOrNull(real) ?: return
        template.bindView(holder.itemView, item, real)
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(real, item) }
    }
}
