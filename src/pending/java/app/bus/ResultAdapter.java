/*
 * CommentCallback that joins a stored type and Function2 callback with the incoming result and
 * hands them to CommentReplyView.forwardPostApplyPage.
 */
package app.bus;

import app.comment4.ArticleDetail;
import app.comment5.CommentCallback;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import kotlin.jvm.functions.Function2;

public final class ResultAdapter implements CommentCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final CommentReplyView owner;
    public final int type;
    public final Function2 callback;

    public ResultAdapter(CommentReplyView owner, int type, Function2 callback) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onResult(int rc, Object data, String msg) {
        Interceptable interceptable = $ic;
        // The arguments are reordered: type and callback go first, then rc, data cast to
        // ArticleDetail, and msg. Data of another type throws ClassCastException, while null
        // passes through.
        if (interceptable == null || interceptable.invokeILL(1048576, this, rc, data, msg) == null) {
            // 콜백 전달
            CommentReplyView.forwardPostApplyPage(owner, type, callback, rc, (ArticleDetail) data, msg);
        }
    }
}
