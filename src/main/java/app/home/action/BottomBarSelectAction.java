package app.home.action;

import com.baidu.searchbox.bdeventbus.Action;
import com.baidu.dralatec.home.view.bottombar.HomeBottomBarView;

import event.ChatBadgeEvent;

/**
 * 事件订阅入口：把收到的 ChatBadgeEvent 交给 HomeBottomBarView 处理。
 */
public final class BottomBarSelectAction implements Action<ChatBadgeEvent> {
    public final HomeBottomBarView owner;

    public BottomBarSelectAction(HomeBottomBarView owner) { this.owner = owner; }

    @Override
    public final void call(ChatBadgeEvent event) {
        // Only a ChatBadgeEvent may arrive here; any other event type throws ClassCastException on
        // the way in.
        owner.updateChatBadge(event);
    }
}
