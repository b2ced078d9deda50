/*
 * Wraps a subclass's item list with header and footer views, so RecyclerView sees one flat
 * sequence: headers first, then inner items, then footers. getItemViewType maps each position into
 * one of three view-type ranges and records the header and footer types it hands out.
 * onCreateViewHolder later reads those records to wrap the matching stored view, and sends every
 * other type to createInnerViewHolder. Binding passes on only inner positions, shifted down by the
 * header count. On attach it installs a span lookup for grids, and on view attach it sets full
 * span for staggered grids.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class HeaderFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object ViewHolderCompanion
    /**
     * Views are kept in display order, and a view's index in its list is also its offset inside
     * the header or footer block.
     */
    var headerViews = mutableListOf<View>()
    var footerViews = mutableListOf<View>()

    /**
     * Every header or footer type returned by getItemViewType is appended here, repeats included;
     * onCreateViewHolder tests membership to tell wrapper types from inner ones.
     */
    var headerViewTypes = mutableListOf<Int>()
    var footerViewTypes = mutableListOf<Int>()
    abstract fun getInnerItemCount():Int

    abstract fun getInnerItemViewType(position: Int):Int
    fun addFooterView(view: View) {
        footerViews.add(view)
        // itemCount already includes the new footer, so this is the last position: with 2 headers,
        // 5 items and no footers it notifies position 7.
        notifyItemInserted(itemCount - 1)
    }

    fun getFooterCount(): Int {
        return if (footerViews.size > 0) footerViews.size else 0
    }

    fun getFooterIndex(position: Int): Int {
        // With 2 headers and 5 inner items, position 7 gives footer index 0 and position 8 gives
        // 1.
        return if (getFooterCount() > 0 && position >= getInnerItemCount() + getHeaderCount()) {
            position - getInnerItemCount() - getHeaderCount()
        } else {
            -1
        }
    }

    override fun getItemCount(): Int {
        return getInnerItemCount() + getHeaderCount() + getFooterCount()
    }

    /**
     * Inner types must stay below 100000, headers use 100000 plus their index and footers 200000
     * plus theirs, so onCreateViewHolder can recover the list index by subtraction.
     */
    override fun getItemViewType(position: Int): Int {
        if (getHeaderCount() > 0 && position < getHeaderCount()) {
            val viewType = getHeaderIndex(position) + 100000
            headerViewTypes.add(viewType)
            // This only trips once there are 100000 or more headers, when header types would run
            // into the footer range.
            if (viewType >= 200000) {
                throw IllegalStateException("Header ViewType is out of range, must smaller than footer ViewType range")
            }
            return viewType
        } else if (getFooterCount() > 0 && position >= getInnerItemCount() + getHeaderCount()) {
            val viewType = getFooterIndex(position) + 200000
            footerViewTypes.add(viewType)
            return viewType
        } else {
            val itemType = getInnerItemViewType(getInnerPosition(position))
            // Inner types of 100000 or more would be read as header or footer types, so they are
            // rejected here.
            if (itemType >= 100000) {
                throw IllegalStateException("Inner ViewType is out of range, must smaller than header ViewType range")
            }
            return itemType
        }
    }

    fun getHeaderCount(): Int {
        return if (headerViews.size > 0) headerViews.size else 0
    }

    fun getHeaderIndex(position: Int): Int {
        return if (getHeaderCount() > 0 && position < getHeaderCount()) position else -1
    }

    fun getInnerPosition(position: Int): Int {
        return position - getHeaderCount()
    }

    fun isFooterPosition(position: Int): Boolean {
        return getFooterCount() > 0 && position >= getInnerItemCount() + getHeaderCount()
    }

    fun isHeaderOrFooter(holder: BaseCharacterViewHolder): Boolean {
        // Headers are wrapped in CharacterFooterViewHolder and footers in CharacterItemViewHolder
        // by onCreateViewHolder, so these two types cover both.
        return holder is CharacterFooterViewHolder || holder is CharacterItemViewHolder
    }

    fun isHeaderPosition(position: Int): Boolean {
        return getHeaderCount() > 0 && position < getHeaderCount()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // The new lookup is given this adapter, the layout manager and the lookup it replaces.
            layoutManager.spanSizeLookup = CharacterSpanSizeLookup(
                this,
                layoutManager,
                layoutManager.spanSizeLookup
            )
            layoutManager.spanCount = layoutManager.spanCount
        }
    }
    fun bindInnerViewHolderWithPayloads(holder: BaseCharacterViewHolder, position: Int, payloads: List<Any>) {
        // Payloads are not passed on; this does a full bind at the position it was given.
        bindInnerViewHolder(holder, position)
    }

    open fun bindItemViewHolder(holder: BaseCharacterViewHolder, position: Int) {
        // Header and footer holders already carry their view, so only inner positions are bound,
        // shifted down by the header count.
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            bindInnerViewHolder(holder, getInnerPosition(position))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as BaseCharacterViewHolder, position)
    }
    open fun bindItemViewHolderWithPayloads(holder: BaseCharacterViewHolder, position: Int, payloads: List<Any>) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            bindInnerViewHolderWithPayloads(holder, getInnerPosition(position), payloads)
        }
    }
    //抽象方法 需要实现
    abstract fun bindInnerViewHolder(holder: BaseCharacterViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCharacterViewHolder {
        return when {
            // A type of 100001 maps to headerViews[1]; a type that getItemViewType never recorded
            // falls through to createInnerViewHolder.
            headerViewTypes.contains(viewType) -> CharacterFooterViewHolder(
                this,
                headerViews[viewType - 100000]
            )
            footerViewTypes.contains(viewType) -> CharacterItemViewHolder(
                this,
                footerViews[viewType - 200000]
            )
            else -> createInnerViewHolder(parent, viewType)
        }
    }

    //抽象方法 需要实现
    abstract fun createInnerViewHolder(parent: ViewGroup, viewType: Int): BaseCharacterViewHolder
     /**
      * Staggered grids place one item per span, so headers and footers are made full span to fill
      * the whole row.
      */
     open fun adjustFullSpan(holder: BaseCharacterViewHolder) {
        super.onViewAttachedToWindow(holder)
        //瀑布流中头部和尾部占满整行
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = isHeaderOrFooter(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        adjustFullSpan(holder as BaseCharacterViewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemViewHolderWithPayloads(holder as BaseCharacterViewHolder, position, payloads)
    }




}
