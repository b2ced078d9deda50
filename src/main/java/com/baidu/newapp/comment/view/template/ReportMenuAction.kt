/*
 * Opens the report page for the bound comment's replyId and sets reportPending, so the next
 * enabled TypeStatus event logs a complaint. With no model or no replyId, nothing opens and the
 * menu stays open, but the report tap is still logged.
 */
package com.baidu.newapp.comment.view.template

import com.baidu.searchbox.unitedscheme.SchemeRouter
import app.link.bridge.ProfileSchemeHolder

internal class ReportMenuAction(private val view: CommentItemView) : () -> Unit {
    override operator fun invoke() {
        view.commentModel?.replyId?.let { replyId ->
            val scheme = ProfileSchemeHolder.getInstance().buildReportScheme(replyId)
            SchemeRouter.a(view.context, scheme)
            view.reportPending = true
            view.dismissMenu()
        }
        view.reportClickUbc("report")
    }
}
