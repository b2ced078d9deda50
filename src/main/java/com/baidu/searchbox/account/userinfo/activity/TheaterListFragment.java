/*
 * Builds one tab of the portrait page in code: a scroll view holding an optional clickable banner
 * above a four-column grid with one cell per portrait of the tab's category. A portrait is picked
 * by a tap, or at creation when its URL matches initialUrl. Picking records the item on the shared
 * PortraitLoader, marks only that cell as pressed and posts a PortraitSelectEvent on the event
 * bus. The cells list, filled while the grid is built, is what select walks to update the pressed
 * state.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.baidu.android.app.account.PortraitGridImageView;
import com.baidu.searchbox.account.manager.AccountDialogItem;
import com.baidu.searchbox.account.manager.PortraitLoader;
import com.baidu.searchbox.bdeventbus.BdEventBus;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import app.lottie.LottieSource;
import portraitdata.PortraitCategory;

/**
 * One tab of the portrait page: the category's banner, when it leads somewhere, over a grid of its
 * portraits. Tapping a portrait picks it (the page's loader keeps it) and tells the page.
 */
public class TheaterListFragment extends Fragment {
    private static final int COLUMNS = 4;

    /** The tab of a category, as the page's tab bar shows it. */
    public static class PortraitTabItem extends LottieSource {
        public final PortraitCategory data;

        /**
         * The tab's id, title and value all come from the category name, so the tab bar knows a
         * tab only by that name.
         */
        public PortraitTabItem(PortraitCategory data) {
            this.data = data;
            this.id = data.category;
            this.mId = data.category;
            this.title = data.category;
            this.tabValue = data.category;
        }
    }

    private final PortraitTabItem tab;
    private final PortraitLoader loader;
    private final String initialUrl;
    private final View.OnClickListener bannerListener;
    /**
     * Filled in onCreateView in the same order as the grid, and read by select to set each cell's
     * pressed state.
     */
    private final List<PortraitGridImageView> cells = new ArrayList<>();

    public TheaterListFragment(PortraitTabItem tab, PortraitLoader loader, String initialUrl, View.OnClickListener bannerListener) {
        this.tab = tab;
        this.loader = loader;
        this.initialUrl = initialUrl;
        this.bannerListener = bannerListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        PortraitCategory category = tab.data;
        // The banner appears only when the category has one and PortraitHelper also allows it.
        // Otherwise the grid sits at the top.
        if (category.hasBanner() && PortraitHelper.shouldShowBanner(category)) {
            SimpleDraweeView banner = new SimpleDraweeView(inflater.getContext());
            // A ratio of 4 makes the height a quarter of the width: a 1080 px wide banner is 270
            // px tall.
            banner.setAspectRatio(4f);
            banner.setImageURI(Uri.parse(category.bannerImage));
            banner.setOnClickListener(bannerListener);
            content.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(COLUMNS);
        // 72 dp converted to pixels for square cells; at density 3 each cell is 216 by 216 px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        AccountDialogItem initial = null;
        for (AccountDialogItem item : category.items) {
            PortraitGridImageView cell = new PortraitGridImageView(inflater.getContext());
            cell.setData(item);
            cell.setViewPressed(false);
            cell.setOnClickListener(v -> select(item));
            cells.add(cell);
            grid.addView(cell, new ViewGroup.LayoutParams(size, size));
            // Only the first item that matches initialUrl is kept, and matching is skipped
            // entirely when initialUrl is empty.
            if (initial == null && !TextUtils.isEmpty(initialUrl) && PortraitHelper.matchesUrl(item, initialUrl)) {
                initial = item;
            }
        }
        content.addView(grid);
        // Runs after every cell is in the cells list, so select can press the matching cell. It
        // also sets the loader's selection and posts the event while the view is still being
        // created.
        if (initial != null) {
            select(initial);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(content);
        return scroll;
    }

    private void select(AccountDialogItem item) {
        loader.setSelectedItem(item);
        for (PortraitGridImageView cell : cells) {
            // Compared by reference with what each cell returns from getIconInfo, so only the cell
            // showing this same item object is pressed and every other cell is released.
            cell.setViewPressed(cell.getIconInfo() == item);
        }
        BdEventBus.Companion.getDefault().post(new PortraitSelectEvent(item));
    }
}
