/*
 * Runnable that captures a CommentReplyView, two ints, an ArticleDetail and a Function2 callback
 * at construction and, when run, passes them unchanged to CommentReplyView.forwardApplyPage.
 */
package app.bus;

import app.comment4.ArticleDetail;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import kotlin.jvm.functions.Function2;

public final class DispatchTask implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final CommentReplyView owner;
    public final int id;
    public final int flag;
    public final ArticleDetail event;
    public final Function2 callback;

    public DispatchTask(CommentReplyView owner, int id, int flag, ArticleDetail event, Function2 callback) {
        this.owner = owner;
        this.id = id;
        this.flag = flag;
        this.event = event;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Interceptable interceptable = $ic;
        // The forward is skipped when an installed interceptor returns a non-null result for this
        // call.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            CommentReplyView.forwardApplyPage(owner, id, flag, event, callback);
        }
    }
}
