/*
 * Event-bus Action that forwards received events, with its CommentReplyView, to
 * CommentReplyView.forwardReplyEvent.
 */
package app.bus;

import com.baidu.searchbox.bdeventbus.Action;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class EventAction implements Action {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final CommentReplyView owner;

    public EventAction(CommentReplyView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object event) {
        Interceptable interceptable = $ic;
        // The event is cast to ReplyEvent, so any other type throws ClassCastException, while null
        // passes through.
        if (interceptable == null || interceptable.invokeL(1048576, this, event) == null) {
            // 이벤트 전달
            CommentReplyView.forwardReplyEvent(owner, (ReplyEvent) event);
        }
    }
}
