/*
 * CommentCallback that pairs the Article it was built with and each incoming result and passes
 * them to CommentReplyView.forwardCommentSubmitted.
 */
package app.bus;

import app.comment4.Article;
import app.comment4.FeedItem;
import app.comment5.CommentCallback;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ResultForwarder implements CommentCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final CommentReplyView owner;
    public final Article request;

    public ResultForwarder(CommentReplyView owner, Article request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onResult(int rc, Object reply, String msg) {
        Interceptable interceptable = $ic;
        // reply is cast to FeedItem, so other non-null types throw ClassCastException, and nothing
        // is forwarded when the interceptor returns non-null.
        if (interceptable == null || interceptable.invokeILL(1048576, this, rc, reply, msg) == null) {
            // 결과 전달
            CommentReplyView.forwardCommentSubmitted(owner, request, rc, (FeedItem) reply, msg);
        }
    }
}
