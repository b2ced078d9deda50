/*
 * Long-click listener that delegates to CommentItemView.dispatchContentLongClick with its bound
 * comment view and the pressed view.
 */
package app.comment;

import android.view.View;

import com.baidu.newapp.comment.view.template.CommentItemView;

public final class CommentLongClickListener implements View.OnLongClickListener {

    public final CommentItemView view;

    public CommentLongClickListener(CommentItemView view) {
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returning true tells Android the long click was consumed.
        return CommentItemView.dispatchContentLongClick(this.view, v);
    }

}
