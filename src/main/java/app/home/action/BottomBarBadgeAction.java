package app.home.action;

import com.baidu.searchbox.bdeventbus.Action;
import com.baidu.dralatec.home.view.bottombar.HomeBottomBarView;

import event.MyBadgeEvent;

/**
 * 事件订阅入口：把收到的 MyBadgeEvent 交给 HomeBottomBarView 处理。
 */
public final class BottomBarBadgeAction implements Action<MyBadgeEvent> {
    public final HomeBottomBarView owner;

    public BottomBarBadgeAction(HomeBottomBarView owner) { this.owner = owner; }

    @Override
    public final void call(MyBadgeEvent event) {
        // Only a MyBadgeEvent may arrive here; any other event type throws ClassCastException on
        // the way in.
        owner.updateMyBadge(event);
    }
}
