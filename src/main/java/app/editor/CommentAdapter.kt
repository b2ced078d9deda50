/*
 * Backs a RecyclerView of comment rows for one topic, kept in the `models` list, in which the
 * first `getLeadingCount()` entries are leading rows. A footer row follows the list only while no
 * status model is present. The row type comes from each entry's `state`, and any position past the
 * list is the footer. Binding a row near the end asks the `ItemController` for more through
 * `requestMore`. Removals swap in a status row through `ensureStatusModel` once only the leading
 * rows are left, and any add path that calls `removeStatusModel` takes it out again.
 */
package app.editor

import com.wantalk.dralatec.R

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentHandler
import app.comment4.Article
import app.comment4.TopicConfig
import com.baidu.newapp.comment.view.template.CommentHeaderView
import com.baidu.newapp.comment.view.template.CommentItemView
import com.baidu.newapp.comment.view.template.CommentStatusView
import com.baidu.newapp.widget.commonlist.pullrefresh.LoadMoreFooterView

class CommentAdapter(var context: Context, var topicId: String) : RecyclerView.Adapter<ChatItemViewHolder>() {

    val models: MutableList<Article> by lazy(ItemsSupplier(this))
    val headerModel = TopicConfig(topicId, 0)
    private var statusModel: Article? = createStatusModel()
    private var ability: ItemController? = null
    private var statusView: CommentStatusView? = null
    var footerView: LoadMoreFooterView? = null
    /**
     * While true, `checkLoadMore` never requests more. `createFooterView` re-posts the scroll for
     * each new footer.
     */
    private var footerScrollPending = false

    override fun getItemCount(): Int {
        return when {
            // The footer row is counted only when no status model exists, so the status row and
            // the footer never show together.
            hasStatusModel() -> models.size
            else -> models.size + getHeaderCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            in 0 until models.size -> models[position].state
            else -> 10003
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        val view: View = when (viewType) {
            // Kept so the `showStatus*` methods can reach the status view created most recently.
            // They do nothing until one exists.
            1 -> CommentStatusView(context).also {
                statusView = it
            }
            2 -> CommentHeaderView(context)
            10003 -> createFooterView()
            else -> CommentItemView(context)
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ChatItemViewHolder(this, view)
    }

    fun createFooterView(): View {
        footerView = LoadMoreFooterView(context)
        footerView?.apply {
            setCanShowSideLine(true)
            showLoadingEnd = true
            setLoadMoreTipText(context.getString(R.string.comment_load_over))
            reloadCallback = RefreshCallback(this@CommentAdapter)
        }
        // A new footer view has no posted scroll task, so a scroll still pending is posted again
        // on it.
        if (footerScrollPending) {
            scrollToFooterLater()
        }
        return footerView!!
    }

    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: ChatItemViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // Any view that implements `CommentHandler` gets the controller before its type-specific
        // binding.
        ability?.let { (holder.itemView as? CommentHandler)?.handleComment(it) }
        when (itemViewType) {
            0 -> (holder.itemView as? CommentItemView)?.bindData(models[position])
            // binding the header never triggers loading more
            2 -> {
                (holder.itemView as? CommentHeaderView)?.bindModel(headerModel)
                return
            }
        }
        checkLoadMore(position)
    }

    fun checkLoadMore(position: Int) {
        // This fires for positions above models.size - 4. With 10 models, positions 7 and later
        // request more, but only while no status row is shown and no footer scroll is pending.
        if (statusModel == null && position > models.size - (getFooterPosition() + 2) && !footerScrollPending) requestMore()
    }

    fun requestMore() {
        ability?.setListener(LoadMoreCallback(this))
        showFooterLoading()
    }

    fun createStatusModel(): Article = Article.create().also { it.state = 1 }

    // Removes the comment together with its replies and returns the number of removed entries.
    fun getInsertPosition(commentModel: Article): Int {
        val index = models.indexOf(commentModel)
        val replyId = commentModel.replyId
        val lastIndexRemove = lastIndexOfReply(replyId)
        val endExclusive = when (lastIndexRemove >= 0) {
            true -> lastIndexRemove + 1
            else -> index + 1
        }
        return removeRange(index, endExclusive)
    }

    /**
     * Valid ranges start at 1 or later, so the first entry is never removed. The result adds the
     * removed size to the `remainingReplyCount` of the last removed entry when that entry is a
     * last reply. For example, removing 3 entries whose last has 5 remaining returns 8.
     */
    fun removeRange(startInclusive: Int, endExclusive: Int, skipPlayCount: Boolean = false): Int {
        val size = endExclusive - startInclusive
        val isValid = startInclusive > 0 && endExclusive > 0 && size > 0 && endExclusive <= models.size
        val playCount = when {
            isValid -> when {
                endExclusive == startInclusive + 1 -> when {
                    !skipPlayCount -> {
                        val removed = models[startInclusive]
                        // For a single removal, a last reply passes its last-reply state to the
                        // entry before it when both share a non-empty parent.
                        val previewing = models[startInclusive - 1]
                        when {
                            removed.isLastReply && removed.parentId.isNotEmpty() && removed.parentId == previewing.parentId -> copyLastModelState(previewing, removed)
                        }
                        0
                    }
                    else -> 0
                }
                else -> models[endExclusive - 1].remainingReplyCount.takeIf { models[endExclusive - 1].isLastReply } ?: 0
            }
            else -> 0
        }
        when {
            isValid -> {
                models.subList(startInclusive, endExclusive).clear()
                // If only leading rows remain, a status row is appended and the whole list is
                // refreshed. Otherwise the removed range and the row before it are announced.
                val status = ensureStatusModel()
                when {
                    status -> notifyDataSetChanged()
                    else -> {
                        notifyItemRangeRemoved(startInclusive, size)
                        notifyItemRangeChanged(startInclusive - 1, size)
                    }
                }
            }
        }
        return when {
            size > 0 -> size + playCount
            else -> 0
        }
    }

    /**
     * Moves the reply paging state to the new last reply and clears the flag on the old one.
     */
    fun copyLastModelState(newLastModel: Article, oldLastModel: Article) {
        newLastModel.hasMoreReplies = oldLastModel.hasMoreReplies
        newLastModel.loadState = oldLastModel.loadState
        newLastModel.remainingReplyCount = oldLastModel.remainingReplyCount
        newLastModel.isLastReply = true
        oldLastModel.isLastReply = false
    }

    fun removeStatusModel() {
        when {
            statusModel != null -> {
                val index = models.indexOf(statusModel)
                when {
                    index >= 0 -> {
                        models.removeAt(index)
                        // Clearing this brings the footer row back into getItemCount, so it is
                        // announced as inserted where the status row was.
                        statusModel = null
                        notifyItemRemoved(index)
                        notifyItemInserted(models.size)
                        // Refreshes the slot where the status row was and the row after it.
                        notifyItemRangeChanged(index, 2)
                    }
                }
            }
        }
    }

    fun insertModel(commentModel: Article, index: Int) {
        var insertIndex = index
        // Indexes outside getLeadingCount()..models.size fall back to appending. With one leading
        // row, index 0 goes to the end.
        if (insertIndex !in getLeadingCount()..models.size) {
            insertIndex = models.size
        }
        models.add(insertIndex, commentModel)
        notifyItemInserted(insertIndex)
        notifyItemRangeChanged(insertIndex, 1)
    }

    fun addModel(commentModel: Article) {
        removeStatusModel()
        insertModel(commentModel, getLeadingCount())
    }

    /**
     * Unlike `insertModel`, `index` is not clamped here.
     */
    fun addModels(modelList: List<Article>, index: Int) {
        removeStatusModel()
        models.addAll(index, modelList)
        notifyItemRangeInserted(index, modelList.size)
    }

    fun appendComments(moreCommentList: List<Article>, setLoadState: Boolean) {
        when {
            // The status row is kept unless the caller asks for it to be cleared.
            setLoadState -> removeStatusModel()
        }
        val start = models.size
        models.addAll(moreCommentList)
        notifyItemRangeInserted(start, moreCommentList.size)
    }

    fun findModelByReplyId(replyId: String): Article? = models.find { it.replyId == replyId }

    /**
     * Returns the first match, or -1.
     */
    fun indexOfReplyId(replyId: String): Int {
        for (index in models.indices) {
            if (models[index].replyId == replyId) {
                return index
            }
        }
        return -1
    }

    // Last index of the run of entries whose parent is the given id, or -1.
    fun lastIndexOfReply(replyId: String): Int {
        var checkIndex = -1
        for (index in models.indices) {
            when {
                models[index].parentId == replyId -> checkIndex = index
            }
            when {
                // The scan stops at the first non-matching entry after a match, so only the first
                // run of replies counts.
                checkIndex > 0 && models[index].parentId != replyId -> break
            }
        }
        return checkIndex
    }

    fun getRepliesOf(replyId: String): List<Article> = models.filter { it.parentId == replyId }

    fun getModelAt(position: Int): Article? = if (position in models.indices) models[position] else null

    fun getHeaderAndStatusModels(): MutableList<Article> {
        val data = mutableListOf<Article>()
        data.add(headerModel)
        when {
            // The status model is included only while it exists.
            statusModel != null -> data.add(statusModel!!)
        }
        return data
    }

    fun getLeadingCount(): Int = getHeaderCount()

    fun getHeaderCount(): Int = 1

    /**
     * Used as an offset in `checkLoadMore`. It equals 2 with one header.
     */
    fun getFooterPosition(): Int = getLeadingCount() + 1

    fun hasStatusModel(): Boolean = statusModel != null

    fun setAbility(authorAbility: ItemController) {
        this.ability = authorAbility
    }

    fun setHeaderState(state: Int) {
        // Stores the state as the header's `sortIndex` and rebinds the leading rows.
        headerModel.sortIndex = state
        notifyItemRangeChanged(0, getLeadingCount())
    }

    fun showStatusLoading() {
        statusView?.showEmpty()
    }

    fun showStatusError() {
        statusView?.hideEmpty()
    }

    fun showStatusEnd() {
        statusView?.hideAndReset()
    }

    fun showFooterLoading() {
        footerView?.setState(1)
    }

    fun showFooterError() {
        footerView?.setState(3)
    }

    fun scrollToFooterLater() {
        // The flag is set even if no footer exists yet. `createFooterView` posts the task once one
        // is created.
        footerScrollPending = true
        footerView?.post(ScrollToFooterTask(this))
    }

    fun ensureStatusModel(): Boolean {
        // Called after removals. It returns true so the caller does a full refresh instead of
        // ranged notifications.
        if (models.size == getLeadingCount()) {
            val model = createStatusModel()
            statusModel = model
            models.add(model)
            return true
        }
        return false
    }
}
