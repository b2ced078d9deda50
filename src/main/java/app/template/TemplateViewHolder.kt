package app.template

import android.view.View
import app.recycler.ItemViewHolder

/** Holds a view that a registered template (or the footer) created; the template binds it. */
class TemplateViewHolder(view: View) : ItemViewHolder(view)
