/*
 * Extends ListLifecycleCallback with the bottom bar's tab, badge, intent and visibility
 * operations; results that arrive later come back through Kotlin Function callbacks instead of
 * return values.
 */
package app.home.action;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.baidu.dralatec.home.view.bottombar.HomeBottomBarView;

import lifecycle.ListLifecycleCallback;

/**
 * 底部栏对外提供的操作接口。
 */
public interface BottomBarCallbacks extends ListLifecycleCallback {
    void setSubtitle(String tab);

    List<HomeBottomBarView.TabInfo> getTabs();

    /**
     * Selects by index, unlike setSubtitle, which takes a tab string.
     */
    void requestTabState(int index, boolean animate, Function1<Boolean, Unit> callback);

    void refresh();

    boolean canHandle(Context context, String url);

    void fetchBadges(Function1<Integer, Unit> listener);

    void reset();

    /**
     * Takes an argument-less Function0, unlike the Function1 callbacks of requestTabState and
     * fetchBadges.
     */
    void runWhenReady(Function0<Unit> action);

    void handleIntent(Intent intent);

    void onTabShown();

    void onTabHidden();
}
