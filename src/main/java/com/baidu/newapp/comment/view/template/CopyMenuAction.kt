/*
 * Copies the bound comment's text to the clipboard, or an empty string when there is none, then
 * shows a toast, logs the copy tap and closes the menu.
 */
package com.baidu.newapp.comment.view.template

import app.device2.AbstractStore
import app.ui.util.showToast

internal class CopyMenuAction(private val view: CommentItemView) : () -> Unit {
    override operator fun invoke() {
        val clipboard = AbstractStore.create(view.context)

        val emptyText = view.commentModel?.content ?: ""
        clipboard.copyText(emptyText)

        showToast(view.context, 2131559282, true)
        view.reportClickUbc("copy")
        view.dismissMenu()
    }
}
