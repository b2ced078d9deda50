/*
 * Feeds a RecyclerView in which each item's type picks the row kind: type 2 is a spinner row, type
 * 3 is an empty row with a button, and any other type is a data row. showLoading and setItems each
 * replace the whole list and call notifyDataSetChanged, so the list is never empty right after
 * either call. A PromptStyleProvider, if one is set, colours data rows when they are created and
 * says at each bind whether they are disabled. Clicks on the empty row's button are forwarded to
 * clickListener.
 */
package dralatec.input.prompt

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wantalk.dralatec.R
import com.baidu.wanhua.widget.SmallLoadingView
import promptdata.PromptItem

class PromptAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getTextColor is passed to Color.parseColor at bind time, so it must be a colour string that
     * method accepts, such as "#FFFFFF". getBackgroundColor is passed to createBackgroundDrawable.
     */
    interface PromptStyleProvider {
        fun isDisabled(): Boolean

        fun getTextColor(): String

        fun getBackgroundColor(): String
    }

    companion object

    val items = mutableListOf<PromptItem>()

    var clickListener: ((View) -> Unit)? = null

    var provider: PromptStyleProvider? = null

    fun getItem(position: Int): PromptItem? {
        return this.items.getOrNull(position)
    }

    /**
     * True only when the first item has type 0. A loading list (type 2), the empty placeholder
     * (type 3) and an empty list all give false.
     */
    fun hasData(): Boolean {
        return this.items.size >= 1 && this.items[0].type == 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showLoading() {
        this.items.clear()

        val item = PromptItem()
        item.type = 2
        this.items.add(item)

        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        return this.items[position].type
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PromptItem>?) {
        this.items.clear()
        if (!items.isNullOrEmpty()) {
            this@PromptAdapter.items.addAll(items)
        }

        if (this.items.isNullOrEmpty()) {
            val item = PromptItem()
            item.type = 3
            this.items.add(item)
        }
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
    }

    /**
     * Types 2 and 3 get their own layouts. Every other type, including 0, falls through to a data
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                return LoadingViewHolder(itemView)
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_empty, parent, false)
                val holder = EmptyViewHolder(itemView)
                holder.button.setOnClickListener { view ->
                    this.clickListener?.invoke(view)
                }
                return holder
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_data, parent, false)
                val holder = DataViewHolder(itemView)
                // Colours are captured once, when the holder is created. A provider set later only
                // styles holders created after that, while isDisabled is read again at every bind.
                provider?.let { provider ->
                    holder.setBackgroundDrawable(createBackgroundDrawable(backgroundColor = provider.getBackgroundColor()))
                    holder.setTextColor(provider.getTextColor())
                }
                return holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.startLoading()
        } else if (holder is DataViewHolder) {
            // An out-of-range position returns without binding instead of throwing.
            val item = this.items.getOrNull(position) ?: return
            holder.bind(item, provider?.isDisabled() ?: false)
        }
    }

    /**
     * Stopping the spinner on both detach and recycle keeps it from running off screen or in a
     * reused holder. startLoading checks isAnimating, so binding again never restarts a spinner
     * that is already running.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LoadingViewHolder) {
            holder.stopLoading()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is LoadingViewHolder) {
            holder.stopLoading()
        }
    }

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val root: View = itemView.findViewById(R.id.root)
        private val nameView: TextView = itemView.findViewById(R.id.tv_name)
        private val bgView: ImageView = itemView.findViewById(R.id.bg_view)

        /**
         * These defaults apply when no provider was set at creation time.
         */
        private var background: GradientDrawable = createBackgroundDrawable(backgroundColor = "#66DBC9A7")
        private var textColor = "#FFFFFF"

        fun setBackgroundDrawable(background: GradientDrawable) {
            this.background = background
        }

        fun setTextColor(textColor: String) {
            this.textColor = textColor
        }

        fun bind(item: PromptItem, disabled: Boolean) {
            // Newlines are removed, so text over several lines shows as a single run.
            this.nameView.text = item.text.replace(oldValue = "\n", newValue = "")
            // A disabled prompt leaves the root view disabled.
            this.root.isEnabled = disabled.not()
            this.nameView.setTextColor(Color.parseColor(textColor))
            this.root.background = background
            this.bgView.setImageResource(R.drawable.input_icon_magic_max)
        }
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button = itemView.findViewById<Button>(R.id.empty_button)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loadingView: SmallLoadingView = itemView.findViewById(R.id.loading)

        fun startLoading() {
            if (this.loadingView.isAnimating.not()) {
                this.loadingView.startAnimation()
            }
        }

        fun stopLoading() {
            this.loadingView.reset()
        }
    }

}
