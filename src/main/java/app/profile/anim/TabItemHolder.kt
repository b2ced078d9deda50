/*
 * Looks up the number and content text views once, when the holder is built, so each bind reuses
 * them. toString appends the currently shown content in quotes.
 */
package app.profile.anim

import com.wantalk.dralatec.R

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TabItemHolder(val adapter: TabItemAdapter, root: View) : RecyclerView.ViewHolder(root) {

    val numberView: TextView = root.findViewById(R.id.item_number)
    val contentView: TextView = root.findViewById(R.id.content)

    override fun toString(): String {
        return super.toString() + " '" + contentView.getText() + "'"
    }
}
