/*
 * Binds one row of a single-select list, showing a pink or grey radio icon by selection state and
 * the name of a RelationGenderModel item.
 */
package app.feed.item

import com.wantalk.dralatec.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.relation2.RelationGenderModel
import selector.ItemViewHolder as SelectViewHolder

class ItemViewHolder(itemView: View) : SelectViewHolder(itemView) {
    val iconView by lazy { itemView.findViewById<ImageView>(R.id.iv_status_icon) }
    val nameView by lazy { itemView.findViewById<TextView>(R.id.tv_name) }

    override fun bind(pos: Int, isSelected: Boolean, item: Any?) {
        iconView.setImageResource(
            if (isSelected) {
                R.drawable.icon_radio_pink
            } else {
                R.drawable.icon_radio_grey
            }
        )
        // An item that is null or not a RelationGenderModel sets the text to null, so the row
        // shows no name.
        nameView.text = (item as? RelationGenderModel)?.name
    }

}
