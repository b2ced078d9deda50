package app.editor

/**
 * 返回 [CommentAdapter] 当前数据列表的函数。
 */
class ItemsSupplier (
    private val owner: CommentAdapter
) : () -> MutableList<ItemState>?
{

    /**
     * May return null; the adapter's list is forwarded unchanged.
     */
    override fun invoke(): MutableList<ItemState>? {
        return owner.getHeaderAndStatusModels()
    }
}
