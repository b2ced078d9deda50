package app.editor

import com.baidu.newapp.widget.commonlist.pullrefresh.LoadMoreFooterView

/**
 * 加载更多回调：根据加载结果更新 [CommentAdapter] 的页脚。
 */
class LoadMoreCallback (
    private val owner: CommentAdapter
) : (Int, Boolean) -> Unit
{

    /**
     * 处理加载更多结果。
     *
     * @param status 非 0 时页脚置为状态 4
     * @param hasMore status 为 0 时：true 则稍后滚动到页脚，false 则页脚置为状态 2
     */
    fun onLoadMoreState(status: Int, hasMore: Boolean) {
        // Any non-zero status wins over hasMore, which is only consulted when status is 0.
        if (status != 0) {
            // With no footer view, the state change is skipped.
            owner.footerView?.setState(4)
        } else if (hasMore) {
            owner.scrollToFooterLater()
        } else {
            owner.footerView?.setState(2)
        }
    }

    override fun invoke(status: Int, hasMore: Boolean) {
        onLoadMoreState(status, hasMore)
    }
}
