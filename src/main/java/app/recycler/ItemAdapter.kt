package app.recycler

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.event.Event
import app.event.ItemDispatcher
import app.list.model.ItemModel as ListItem
import app.ui2.ContentView as ChatAdapter

/**
 * Base adapter: holds filtered items plus one trailing footer slot, and forwards events to the
 * given dispatcher.
 */
abstract class ItemAdapter(private val dispatcher: ItemDispatcher) : RecyclerView.Adapter<ItemViewHolder>(),
    ItemDispatcher {

    val items = mutableListOf<ListItem>()
    var onBoundCallback: ((Int) -> Unit)? = null
    open val filter: (ListItem) -> Boolean = AcceptAllFilter

    var footer: ChatAdapter? = null
    open val hasFooter: Boolean
        get() = true
    val footerCount = 1

    var duration: Int = 300
    var interpolator: Interpolator = LinearInterpolator()

    // Adapter position of the last animated item, so that items at or above it
    // are not animated again.
    protected var lastPosition: Int = -1
    // Indicates whether items are animated only the first time they are bound.
    protected var animateFirstOnly = true

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = bindItem(holder, position)

    /**
     * Every bind, with or without payloads, is routed through bindAndAnimate.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) =
        bindAndAnimate(holder, position, payloads)

    // Binds the item at the given position and notifies the bound callback.
    open fun bindItem(vh: ItemViewHolder, position: Int) {
        onBoundCallback?.invoke(position)
    }

    override fun dispatch(intent: Event) = dispatcher.dispatch(intent)

    // Indicates whether this adapter position is the optional footer item.
    fun isFooterPosition(position: Int): Boolean {
        // The footer slot is the index just past the last item, whether or not a footer is
        // installed.
        return position == items.size
    }

    override fun getItemCount(): Int {
        // Include footer count only if footer is installed and present.
        return if (hasFooter && footer != null) items.size + footerCount else items.size
    }

    open fun bindAndAnimate(vh: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // The library default forwards to the two-argument overload, so bindItem runs before any
        // animation starts.
        super.onBindViewHolder(vh, position, payloads)
        val adapterPosition = vh.adapterPosition
        // Only positions beyond lastPosition animate, as when scrolling down, unless
        // animateFirstOnly is off; seen positions are reset instead so recycled views keep no
        // leftover transform.
        if (!animateFirstOnly || adapterPosition > lastPosition) {
            createEnterAnimators(vh.itemView).forEach {
                it.setDuration(duration.toLong()).start()
                it.setInterpolator(interpolator)
            }
            lastPosition = adapterPosition
        } else {
            vh.itemView.resetViewState()
        }
    }

    /**
     * Replaces the whole list. Null gives an empty list, and items the filter rejects are dropped.
     */
    open fun setItems(items: List<ListItem>?) {
        this.items.clear()
        items?.filter { filter.invoke(it) }?.let {
            this.items.addAll(it)
        }
        notifyDataSetChanged()
    }

    // Creates individual animators for the given view.
    fun createEnterAnimators(view: View): Array<Animator> {
        // Slides up from 1.5 view heights below. A 100 px view starts at 150 px and ends at 0. An
        // unmeasured view has offset 0 and does not move.
        return arrayOf(ObjectAnimator.ofFloat(view, "translationY", (view.measuredHeight * 1.5).toFloat(), 0f))
    }

    /**
     * Restores every transform an enter animation may leave.
     */
    fun View.resetViewState() {
        translationY = 0f
        translationX = 0f
        rotation = 0f
        rotationY = 0f
        rotationX = 0f
        pivotY = measuredHeight / 2F
        pivotX = measuredWidth / 2F
        alpha = 1f
        scaleY = 1f
        scaleX = 1f
        animate().interpolator = null
        animate().startDelay = 0
    }
}
