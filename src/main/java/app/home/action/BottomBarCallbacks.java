package app.home.action;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lifecycle.ListLifecycleCallback;

/**
 * 底部栏对外提供的操作接口。
 */
public interface BottomBarCallbacks extends ListLifecycleCallback {
    void selectTab(String tab);

    List getTabs();

    /**
     * Selects by index, unlike selectTab, which takes a tab string.
     */
    void switchTab(int index, boolean animate, Function1 callback);

    void refresh();

    boolean openPage(Context context, String url);

    void addTabChangeListener(Function1 listener);

    void release();

    void runWhenReady(Function0 action);

    void handleIntent(Intent intent);
}
