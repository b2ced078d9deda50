/*
 * Comment callback that forwards the result code, payload and message for its bound item view to
 * CommentItemView.dispatchDeleteResult.
 */
package app.comment;

import app.comment4.Ticket;
import app.comment5.CommentCallback;

import com.baidu.newapp.comment.view.template.CommentItemView;

public final class CommentOpListener implements CommentCallback {

    public final CommentItemView itemView;

    public CommentOpListener(CommentItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onCommentResult(int i, Object o, String s) {
        // The payload must be a Ticket, or the cast throws ClassCastException.
        CommentItemView.dispatchDeleteResult(this.itemView, i, (Ticket) o, s);
    }

}
