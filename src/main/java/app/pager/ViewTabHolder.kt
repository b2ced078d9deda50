/*
 * Holds one tab's page view along with a reference to a ViewTabAdapter.
 */
package app.pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewTabHolder(
    private val adapter: ViewTabAdapter,
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
