/*
 * Menu entry that starts the delete confirmation; the menu is closed later by onDeleteCompleted.
 */
package com.baidu.newapp.comment.view.template

internal class DeleteMenuAction(private val view: CommentItemView) : () -> Unit {
    override operator fun invoke() {
        view.confirmDelete()
    }
}
