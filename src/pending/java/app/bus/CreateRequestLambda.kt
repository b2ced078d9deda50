/*
 * Zero-argument factory that builds a CommentInputDialog on the view's context and applies the
 * view's attrs before returning it.
 */
package app.bus

import app.comment3.CommentInputDialog
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreateRequestLambda(@JvmField val view: CommentReplyView) : Lambda<CommentInputDialog>(0), Function0<CommentInputDialog> {
    override fun invoke(): CommentInputDialog = CommentInputDialog(view.context).also { it.setParams(view.attrs) }
}
