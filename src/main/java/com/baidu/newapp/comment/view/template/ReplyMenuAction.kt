/*
 * Menu entry that opens the reply dialog for the bound comment and then closes the menu.
 */
package com.baidu.newapp.comment.view.template

internal class ReplyMenuAction(private val view: CommentItemView) : () -> Unit {
    override operator fun invoke() {
        view.showReplyDialog()
        view.dismissMenu()
    }
}
