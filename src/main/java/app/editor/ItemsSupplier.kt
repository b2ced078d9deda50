/*
 * Exposes the adapter's header-and-status model list as a zero-argument function.
 */
package app.editor

import app.comment4.Article

/**
 * 返回 [CommentAdapter] 当前数据列表的函数。
 */
class ItemsSupplier (
    private val owner: CommentAdapter
) : () -> MutableList<Article>
{

    override fun invoke(): MutableList<Article> {
        return owner.getHeaderAndStatusModels()
    }
}
