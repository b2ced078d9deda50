package app.editor

/**
 * 刷新回调：触发时让 [CommentAdapter] 请求更多数据。
 */
class RefreshCallback (
    private val owner: CommentAdapter
) : (Boolean) -> Unit
{

    /**
     * 请求更多数据。
     *
     * @param refreshing 回调传入的标志，此处未使用
     */
    fun refresh(refreshing: Boolean) {
        // The refreshing flag is ignored; every call requests more data.
        owner.requestMore()
    }

    override fun invoke(refreshing: Boolean) {
        refresh(refreshing)
    }
}
