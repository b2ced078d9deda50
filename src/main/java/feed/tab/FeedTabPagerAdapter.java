/*
 * Feed tab pager adapter whose pages come from a list of LottieSource tab entries, keyed by their
 * tabValue. createFragment builds each page through the injected TabFragmentFactory and hands
 * Reporter pages the shared extra, selectedIndex, mode and ids. getItemId turns a tabValue into
 * the id the base class puts in fragment tags, and getItemPosition matches existing pages back to
 * tabs by value. Lookup helpers translate between positions and tab values.
 */
package feed.tab;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.lottie.LottieSource;
import app.report.Reporter;

import java.util.List;

import org.json.JSONArray;

import configcenter.ConfigCenter;

public class FeedTabPagerAdapter extends TabFragmentPagerAdapter {
    public FeedTabPagerAdapter(FragmentManager fm, ViewPager viewPager,
                               TabFragmentFactory factory) {
        super(fm, viewPager);
        fragmentFactory = factory;
    }

    @Override
    public Fragment createFragment(int position) {
        if (items == null) {
            return null;
        }
        // Each element is cast to LottieSource, so the list must hold only those or nulls.
        LottieSource tabInfo = (LottieSource) items.get(position);
        Fragment fragment = null;
        if (tabInfo != null) {
            if (fragmentFactory != null) {
                Bundle bundle = null;

                // Tabs other than the one whose value is "1" get a PRELOAD_TABS bundle listing
                // every tab value when the hn_preload_switch config flag is on; otherwise the
                // factory receives a null bundle.
                boolean isHNTab = TextUtils.equals(tabInfo.tabValue, "1");
                if (!isHNTab && ConfigCenter.getInstance().getBoolean(
                        "hn_preload_switch", false)) {
                    bundle = new Bundle();
                    bundle.putString("PRELOAD_TABS", toPreloadJson());
                }

                fragment = fragmentFactory.create(tabInfo, bundle);
            }
            if (fragment instanceof Reporter) {
                applyArguments((Reporter) fragment);
            }
        }
        return fragment;
    }

    /**
     * Pushes the adapter's current extra, selectedIndex, mode and ids into a Reporter page, in
     * that order; createFragment calls it for every Reporter page, and a null consumer is ignored.
     */
    public void applyArguments(Reporter consumer) {
        if (consumer == null) {
            return;
        }
        consumer.accept(extra);
        consumer.setLevel(selectedIndex);
        consumer.report(mode, ids);
    }

    public String getTabId(int position) {
        if (items != null && !items.isEmpty() && position < getCount()) {
            LottieSource lottie = (LottieSource) items.get(position);
            if (lottie != null && !TextUtils.isEmpty(lottie.tabValue)) {
                return lottie.tabValue;
            }
        }
        // Falls back to "1" when the list is null or empty, the position is past the end, or the
        // entry has no value.
        return "1";
    }

    /**
     * Returns the position of the first tab whose value equals idx, so with duplicate values the
     * earliest wins; -1 for an empty idx, a null list or no match.
     */
    public int indexOfTabId(String idx) {
        if (TextUtils.isEmpty(idx) || items == null) {
            return -1;
        }
        int n = items.size();
        for (int i = 0; i < n; i++) {
            LottieSource lottie = (LottieSource) items.get(i);
            if (lottie != null && !TextUtils.isEmpty(lottie.tabValue)) {
                if (TextUtils.equals(idx, lottie.tabValue)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 构造 Tab 包含的 ID，以 JSON 格式描述
     */
    public final String toPreloadJson() {
        // Null entries and empty values are skipped: values "1", "", "7" give ["1","7"], and a
        // null list gives [].
        JSONArray arr = new JSONArray();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                LottieSource lottie = (LottieSource) items.get(i);
                if (lottie != null && !TextUtils.isEmpty(lottie.tabValue)) {
                    arr.put(lottie.tabValue);
                }
            }
        }
        return arr.toString();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Digit-only values become the numeric id, so "42" gives 42; other values such as "news"
        // use their String hash; a missing entry gives -1. The id goes into the fragment tag, so
        // equal values map to the same tagged fragment.
        if (items == null || position < 0 || position >= items.size()) {
            return -1;
        }
        LottieSource tabInfo = (LottieSource) items.get(position);
        if (tabInfo == null || TextUtils.isEmpty(tabInfo.tabValue)) {
            return -1;
        }
        if (TextUtils.isDigitsOnly(tabInfo.tabValue)) {
            return Long.parseLong(tabInfo.tabValue);
        } else {
            return tabInfo.tabValue.hashCode();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Non-Reporter pages defer to the base class, which returns POSITION_NONE.
        if (!(object instanceof Reporter) || items == null) {
            return super.getItemPosition(object);
        }

        // A forceRefresh flag on any tab reached before the match returns POSITION_NONE, so the
        // ViewPager rebuilds that page; otherwise the page's describe() value is matched to a
        // tabValue to find its new index.
        for (int i = 0; i < items.size(); i++) {
            LottieSource tabNode = (LottieSource) items.get(i);
            if (tabNode != null && tabNode.forceRefresh) {
                return POSITION_NONE;
            }
            if (tabNode != null && !TextUtils.isEmpty(tabNode.tabValue)) {
                if (TextUtils.equals(((Reporter) object).describe(), tabNode.tabValue)) {
                    return i;
                }
            }
        }
        return POSITION_NONE;
    }

    public LottieSource getTabInfo(int pos) {
        // Returns null for a null or empty list or an index outside it.
        if (items != null && items.size() > 0 && pos < items.size() && pos >= 0) {
            return (LottieSource) items.get(pos);
        }
        return null;
    }

    @Deprecated
    public void setItems(List items) {
        // Notifying after the swap makes the ViewPager ask getItemPosition about every live page.
        this.items = items;
        notifyDataSetChanged();
    }

    public List items;
    public TabFragmentFactory fragmentFactory;
    /**
     * These values are read only in applyArguments, so a change reaches a page the next time that
     * method runs for it.
     */
    public int selectedIndex = 0;
    public Object extra;
    public int mode;
    public String[] ids;
}
