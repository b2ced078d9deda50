/*
 * Builds the fragment for a tab item at a given pager position.
 */
package app.pager;

import androidx.fragment.app.Fragment;

import app.tabs.TabInfo;

public interface PageFragmentFactory {
    Fragment createFragment(TabInfo item, int position);
}
