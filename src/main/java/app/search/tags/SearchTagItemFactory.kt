/*
 * Creates the tag views for FoldableTagController: each inflated item shows its tag text, capped
 * to a width fixed at construction, with the delete icon hidden.
 */
package app.search.tags

import com.wantalk.dralatec.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.view.ViewUtils
import com.baidu.newapp.search.component.searchhistory.view.FoldableTagLayout
import kotlin.math.ceil

class SearchTagItemFactory(context: Context, parentView: FoldableTagLayout) :
    FoldableTagController(context, parentView) {
    private val maxTagWidth: Int

    init {
        // Half of the screen width left after a 90dp margin
        val displayMetrics = context.resources.displayMetrics
        // The margin is rounded up in pixels before halving: a 1080px screen at density 3 gives
        // (1080 - 270) / 2 = 405px, and integer division drops any odd remainder.
        maxTagWidth =
            (displayMetrics.widthPixels - ceil(90 * displayMetrics.density).toInt()) / 2
    }

    override fun createTagView(i: Int, tag: String): View {
        return LayoutInflater.from(context).inflate(R.layout.search_history_item, parentView,
            false).apply {
            ViewUtils.applyBackground(this, 2131364100)
            val textView = findViewById<TextView>(R.id.tag)
            textView.text = tag
            ViewUtils.applyTextColor(textView, 2131102199)
            textView.maxWidth = maxTagWidth
            // This is hidden for every tag, so no delete icon shows on these items.
            findViewById<ImageView>(R.id.iv_delete_tag).visibility = View.GONE
        }
    }
}
