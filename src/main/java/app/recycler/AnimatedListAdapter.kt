/*
 * Base RecyclerView adapter that keeps a filtered list of ItemModel plus optional footer slots,
 * and routes each adapter callback to an open hook for subclasses. RecyclerView's payload bind
 * reaches bindItemWithPayloads, whose super call leads back to bindItem, so the item is bound
 * first and the enter animation runs after. A view that is a PopupOverlay is reported shown to
 * tplLifecycleOwner on bind and hidden on recycle. On attach, the footer row is made full span in
 * a staggered grid. Every holder is cast to ItemViewHolder, so subclasses must create only that
 * type.
 */
package app.recycler

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.list.event.ActionDispatcher
import app.list.event.ItemBase
import app.list.model.ItemModel
import app.ui2.ContentView
import video.overlay.OverlayListener
import video.overlay.PopupOverlay

abstract class AnimatedListAdapter(
    protected val dispatcher: ActionDispatcher,
    protected val tplLifecycleOwner: OverlayListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ActionDispatcher {
    @JvmField
    var items: MutableList<ItemModel> = mutableListOf()
    var footerCount: Int = 1
    var footer: ContentView? = null
    /**
     * Replaces the contents of the same list object, keeping only the items the filter accepts. A
     * null list just clears it, and a full data-set notify follows.
     */
    open fun setItems(items: List<ItemModel>?) {
        this@AnimatedListAdapter.items.clear()
        if (items != null) {
            this@AnimatedListAdapter.items.addAll(items.filter(getFilter()))
        }
        notifyDataSetChanged()
    }
    var onItemClick: ((position: Int) -> Unit)? = null

    // region enter anim
    private var filter: (ItemModel) -> Boolean = AlwaysTrueFilter
    var animDuration = 300
    var interpolator: Interpolator = LinearInterpolator()

    open fun getFilter() = filter

    /**
     * Highest adapter position that has run the enter animation. It starts at -1 so that the first
     * bind at position 0 animates.
     */
    private var lastAnimatedPosition: Int = -1
    private var enableEnterAnimation: Boolean = true
    /**
     * Undoes whatever an enter animation left on a recycled view and puts the pivots back at the
     * center of its measured size.
     */
    protected fun resetView(view: View) {
        view.apply {
            alpha = 1f
            scaleY = 1f
            scaleX = 1f
            translationY = 0f
            translationX = 0f
            rotation = 0f
            rotationY = 0f
            rotationX = 0f
            pivotY = view.measuredHeight / 2.0f
            pivotX = view.measuredWidth / 2.0f
            animate().interpolator = null
            animate().startDelay = 0
        }
    }

    /**
     * Slides the view up into place: a view measured 200 high starts 300 below its spot and moves
     * to 0.
     */
    protected fun createEnterAnimators(view: View): Array<out Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                (view.measuredHeight * 1.5).toFloat(), 0f
            )
        )
    }

    //endregion

    override fun getItemCount(): Int {
        // The footer is counted only when hasFooter() is true and footer is set. With 10 items and
        // footerCount 1 the count is 11, and the footer sits at position 10.
        return if (hasFooter() && footer != null) {
            items.size + footerCount
        } else {
            items.size
        }
    }

    open fun hasFooter() = true

    /**
     * True for the first slot after the items, which is the footer position.
     */
    fun isLastPosition(position: Int) = position == items.size
    fun isLastHolder(holder: ItemViewHolder) = isLastPosition(holder.adapterPosition)

    //<editor-fold desc="handlers">
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onAttachedItem(holder as ItemViewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onRecycledItem(holder as ItemViewHolder)
    }

    open fun bindItem(holder: ItemViewHolder, position: Int) {
        onItemClick?.invoke(position)
        (holder.itemView as? PopupOverlay)?.let {
            tplLifecycleOwner.onOverlayShown(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItemWithPayloads(holder as ItemViewHolder, position, payloads)
    }

    open fun bindItemWithPayloads(
        holder: ItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        val adapterPosition = holder.adapterPosition
        // While the animation is enabled, only a position past lastAnimatedPosition animates.
        // Because that value only grows, scrolling back to an earlier row resets the view instead
        // of animating it.
        if (!enableEnterAnimation || adapterPosition > lastAnimatedPosition) {
            val iterator = this.createEnterAnimators(holder.itemView).iterator()

            while (iterator.hasNext()) {
                val animator = iterator.next()
                animator.setDuration(animDuration.toLong()).start()
                animator.interpolator = interpolator
            }

            lastAnimatedPosition = adapterPosition
        } else {
            resetView(holder.itemView)
        }
    }

    open fun onAttachedItem(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        setFullSpan(holder)
    }

    open fun onRecycledItem(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? PopupOverlay)?.let {
            tplLifecycleOwner.onOverlayHidden(it)
        }
    }

    private fun setFullSpan(holder: ItemViewHolder) {
        val isFullSpan = isLastHolder(holder)
        val lp = holder.itemView.layoutParams
        // Only staggered grid params are changed. The flag is written for every holder, false as
        // well as true, so a reused view does not keep a stale full-span value.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = isFullSpan
        }
    }
    //</editor-fold>


    override fun dispatchIntent(intent: ItemBase) {
        // Lets the adapter itself be passed on as an ActionDispatcher, forwarding each intent to
        // the dispatcher given in the constructor.
        dispatcher.dispatchIntent(intent)
    }


}
