package nd

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.wantalk.dralatec.R

/** Fills [layout] with one history tag view (its text in R.id.tag_text) per item, replacing the ones it held. */
class TagFlowBinder(private val context: Context, private val layout: ViewGroup) {
    fun bind(tags: List<*>) {
        layout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (tag in tags) {
            val item = inflater.inflate(R.layout.search_history_item, layout, false)
            item.findViewById<TextView>(R.id.tag_text).text = tag.toString()
            layout.addView(item)
        }
    }
}
