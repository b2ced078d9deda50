/*
 * Adapter for a single-select list: it inflates each item_classify row and gives it a white
 * rounded-rectangle background built in code, then wraps the row in ItemViewHolder.
 */
package app.feed.item

import com.wantalk.dralatec.R

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import selector.SingleSelectAdapter

class ItemAdapter : SingleSelectAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val ctx = parent.context
        val child = LayoutInflater.from(ctx).inflate(R.layout.item_classify, parent, false)
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ctx.getColor(R.color.white))
        // getDimensionPixelOffset truncates the dimension to whole pixels before it becomes the
        // float corner radius.
        drawable.cornerRadius = ctx.resources.getDimensionPixelOffset(R.dimen.senior_decoration_corner_radius).toFloat()
        child.setBackgroundDrawable(drawable)
        return ItemViewHolder(child)
    }
}
