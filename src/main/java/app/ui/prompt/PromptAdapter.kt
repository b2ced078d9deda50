/*
 * Backs a RecyclerView list of ContentPayload rows, using each payload's count as the view type.
 * Types 0 and 5 are content rows, 1 to 4 are more, loading and empty rows, and any other value
 * falls back to the text layout. Each mutator changes items and then notifies the RecyclerView. A
 * list left empty gets one placeholder payload, so a loading (2) or empty (3) row still shows.
 * Rows are styled from AdapterConfig, and retryCallback and moreCallback run only through
 * onRetryClick and onMoreClick.
 */
package app.ui.prompt

import com.wantalk.dralatec.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inspiration.ContentPayload

class PromptAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflaterLazy = lazy {
        LayoutInflater.from(context)
    }

    private val layoutInflater by inflaterLazy

    val items: MutableList<ContentPayload> = ArrayList()

    /**
     * Styling is applied only when a holder is created, so holders that already exist keep their
     * old colours if this changes later.
     */
    var config: AdapterConfig? = null
    var retryCallback: ((View) -> Unit)? = null
    var moreCallback: ((View) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * The payload's count doubles as the view type; for example, count 5 inflates
     * view_slash_image.
     */
    override fun getItemViewType(position: Int): Int = items[position].count

    fun getItem(position: Int) = items.getOrNull(position)

    /**
     * position must lie in 0..items.size, or addAll throws; the whole list is redrawn even when
     * nothing was added.
     */
    fun addItems(list: List<ContentPayload>, position: Int) {
        if (list.isNotEmpty()) {
            items.addAll(position, list)
        }
        notifyDataSetChanged()
    }

    /**
     * True when at least one content row (type 0 or 5) is present, ignoring placeholder rows.
     */
    fun hasItemOfType(): Boolean = items.any { it.count in itemTypes }

    /**
     * The list is empty after the clear, so placeholder always adds exactly one type-2 loading
     * row.
     */
    fun showLoadingState() {
        items.clear()
        placeholder(2)
        notifyDataSetChanged()
    }

    /**
     * Swaps the last row for a type-4 loading row; it needs a non-empty list, or removeAt throws.
     */
    fun showMoreLoading() {
        items.removeAt(items.size - 1)
        items.add(ContentPayload().apply { count = 4 })
        notifyDataSetChanged()
    }

    // Intentionally empty.
    fun release() {
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun replaceItem(position: Int, item: ContentPayload) {
        items[position] = item
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ItemViewHolder(layoutInflater.inflate(R.layout.view_slash_text, parent, false)).apply {
                config?.let { cfg ->
                    setBackgroundDrawable(createStrokedDrawable(color = cfg.getHint()))
                    setTextColor(cfg.name())
                }
            }
            5 -> ItemViewHolder(layoutInflater.inflate(R.layout.view_slash_image, parent, false)).apply {
                config?.let { cfg ->
                    setBackgroundDrawable(createStrokedDrawable(color = cfg.getHint()))
                    setTextColor(cfg.name())
                }
            }
            1 -> MoreViewHolder(layoutInflater.inflate(R.layout.view_analysis_more, parent, false)).apply {
                tapView.setOnClickListener(MoreClickListener(this@PromptAdapter))
            }
            3 -> EmptyViewHolder(layoutInflater.inflate(R.layout.view_analysis_empty, parent, false)).apply {
                tapView.setOnClickListener(EmptyClickListener(this@PromptAdapter))
            }
            2 -> LoadingViewHolder(layoutInflater.inflate(R.layout.view_analysis_loading, parent, false))
            4 -> LoadingViewHolder(layoutInflater.inflate(R.layout.view_slash_more, parent, false))

            else -> ItemViewHolder(layoutInflater.inflate(R.layout.view_slash_text, parent, false)).apply {
                config?.let { cfg ->
                    setBackgroundDrawable(createStrokedDrawable(color = cfg.getHint()))
                    setTextColor(cfg.name())
                }
            }
        }
    }

    /**
     * Content rows get isBackHandled from config, or false when no config is set; a position past
     * the end leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                val item = items.getOrNull(position) ?: return
                holder.bind(item, config?.isBackHandled() == true)
            }
            is LoadingViewHolder -> holder.startLoading()
            is FooterViewHolder -> holder.bind()
        }
    }

    /**
     * A null or empty list leaves items empty, so one type-3 empty row is added.
     */
    fun setItems(list: List<ContentPayload>?) {
        items.clear()
        if (!list.isNullOrEmpty()) items.addAll(list)
        placeholder(3)
        notifyDataSetChanged()
    }

    fun onRetryClick(view: View) {
        retryCallback?.invoke(view)
    }

    fun onMoreClick(view: View) {
        moreCallback?.invoke(view)
    }

    private fun placeholder(type: Int) {
        if (items.isEmpty()) {
            items.add(ContentPayload().apply { count = type })
        }
    }




    /** What the rows take from their host: the text colour, whether taps are held back, the stroke colour. */
    interface AdapterConfig {
        fun name(): String
        fun isBackHandled(): Boolean
        fun getHint(): String
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = PromptAdapter(context)

        private val itemTypes = listOf(0, 5)
        private val footerTypes = listOf(1, 2, 3, 4)
    }
}
