/*
 * Holds one panel cell and finds its icon and title views from the inflated item view.
 */
package app.callback2

import com.wantalk.dralatec.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PanelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * findViewById runs only on first access, and later reads reuse that view.
     */
    private val iconLazy = lazy { view.findViewById<ImageView>(R.id.icon) }
    val icon: ImageView by iconLazy

    private val titleLazy = lazy { view.findViewById<TextView>(R.id.title) }
    val title: TextView by titleLazy
}
