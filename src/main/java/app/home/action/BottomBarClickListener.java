/*
 * Click listener bound to one bottom-bar position that selects that position on its
 * HomeBottomBarView when clicked.
 */
package app.home.action;

import android.view.View;

import com.baidu.dralatec.home.view.bottombar.HomeBottomBarView;

/**
 * 底部栏某一项的点击监听：把位置与被点击的 View 交给 HomeBottomBarView。
 */
public final class BottomBarClickListener implements View.OnClickListener {
    public final HomeBottomBarView owner;
    public final int position;

    public BottomBarClickListener(HomeBottomBarView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The clicked View is not forwarded; only the stored position goes to selectTab, with
        // flags true then false.
        owner.selectTab(position, true, false);
    }
}
