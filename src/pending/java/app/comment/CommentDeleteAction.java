/*
 * Event-bus action that hands each payload, together with its bound item view, to
 * CommentItemView.dispatchReportResult.
 */
package app.comment;

import chat.status.TypeStatus;

import com.baidu.newapp.comment.view.template.CommentItemView;
import com.baidu.searchbox.bdeventbus.Action;

public final class CommentDeleteAction implements Action {

    public final CommentItemView itemView;

    public CommentDeleteAction(CommentItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void call(Object o) {
        // The payload must be a TypeStatus, or the cast throws ClassCastException.
        CommentItemView.dispatchReportResult(itemView, (TypeStatus) o);
    }

}
