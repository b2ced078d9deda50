/*
 * Plain base holder that keeps its item view in a public property.
 */
package app.loadmore

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseCharacterViewHolder(val view: View) : RecyclerView.ViewHolder(view)
