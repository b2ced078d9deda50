/*
 * Fills a FoldableTagLayout with one view per non-empty tag, then adds a fold icon as its tail
 * view. Subclasses build each tag view. Clicks on the icon go through the companion's static
 * onFoldClick, which toggles the layout's fold state and swaps the icon.
 */
package app.search.tags

import com.wantalk.dralatec.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.newapp.search.component.searchhistory.view.FoldableTagLayout

abstract class FoldableTagController(
    protected val context: Context,
    protected val parentView: FoldableTagLayout,
) {
    // 点击展开或合并
    private fun onFoldClick(imageView: ImageView?, view: View) {
        // The state is toggled first, so the icon below matches the new state: the open icon when
        // unfolded, the close icon when folded.
        parentView.setFold(!parentView.isFolded)
        imageView?.setImageResource(
            if (!parentView.isFolded) R.drawable.search_history_icon_open
            else R.drawable.search_history_icon_close)
    }

    fun setTags(tagList: List<String>) {
        // Clearing first keeps repeated setTags calls from stacking earlier tag views.
        parentView.removeAllViews()
        val historyList = mutableListOf<String>()
        tagList.filterTo(historyList) { it.isNotEmpty() }
        // With no non-empty tags, visibility is left untouched, but the tail view is still added.
        if (historyList.isNotEmpty()) {
            parentView.visibility = View.VISIBLE
            // Indices count the filtered list, so ["a","","b"] gives createTagView(0,"a") and
            // createTagView(1,"b").
            historyList.forEachIndexed { i, str ->
                parentView.addView(createTagView(i, str))
            }
        }
        LayoutInflater.from(context).inflate(R.layout.search_history_operate_view, parentView,
            false).also {
            ((it.layoutParams) as (ViewGroup.MarginLayoutParams)).leftMargin =
                context.resources.getDimension(R.dimen.dp_24).toInt()
            parentView.setTailView(it)
            (it as? ImageView)?.run {
                if (parentView.isFolded) setImageResource(R.drawable.search_history_icon_close)
                else setImageResource(R.drawable.search_history_icon_open)
            }
            it.setOnClickListener(ImageClickListener(this, it as? ImageView))
        }
    }

    abstract fun createTagView(i: Int, tag: String): View

    companion object {
        /** The fold icon's click, as ImageClickListener hands it on. */
        @JvmStatic
        fun onFoldClick(handler: FoldableTagController, imageView: ImageView?, view: View) = handler.onFoldClick(imageView, view)
    }
}
