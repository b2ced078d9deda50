package app.editor

/**
 * Posted on the footer once the last page has come: the footer shows that all comments are
 * loaded.
 */
class ScrollToFooterTask(private val owner: CommentAdapter) : Runnable {
    override fun run() {
        owner.showFooterError()
    }
}
