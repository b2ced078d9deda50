package app.search.tags;

import android.view.View;

/**
 * 行为回调
 *
 */
public interface ViewActionCallback {
    /**
     * Action视图
     * @param view 视图
     */
    void onActionView(View view);
}
