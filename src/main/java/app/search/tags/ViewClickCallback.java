package app.search.tags;

import android.view.View;

/**
 * 点击回调
 *
 */
public interface ViewClickCallback {
    /**
     * 点击View
     * @param view 视图
     */
    void onClickView(View view);
}
