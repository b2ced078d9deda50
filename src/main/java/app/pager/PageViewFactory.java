/*
 * Builds the view shown for a single tab item.
 */
package app.pager;

import android.view.View;

import app.tabs.TabInfo;

public interface PageViewFactory {
    View createView(TabInfo item);
}
