/*
 * Adds vertical space above every row, using the larger group spacing for collapsed comment items.
 * The load-more footer also gets bottom spacing.
 */
package app.editor

import com.wantalk.dralatec.R

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.baidu.newapp.comment.view.template.CommentItemView
import com.baidu.newapp.widget.commonlist.pullrefresh.LoadMoreFooterView

class CommentItemDecoration(val adapter: CommentAdapter) : RecyclerView.ItemDecoration() {

    private val itemSpacing = AppContextHolder.context.resources.getDimensionPixelSize(R.dimen.comment_item_space)
    private val groupSpacing = AppContextHolder.context.resources.getDimensionPixelSize(R.dimen.comment_group_space)
    private val footerSpacing = AppContextHolder.context.resources.getDimensionPixelSize(R.dimen.comment_footer_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val commentItemView = view as? CommentItemView
        // Header, status and footer views are not `CommentItemView`s, so they always take
        // `itemSpacing` on top.
        outRect.top = if (commentItemView != null && commentItemView.isCollapsed()) groupSpacing else itemSpacing
        (view as? LoadMoreFooterView)?.let { outRect.bottom = footerSpacing }
    }
}
