/*
 * Callback that receives the list of tab items once they're ready.
 */
package app.pager;

import app.tabs.TabInfo;
import java.util.List;

public interface PageDataListener {
    void onItemsReady(List<TabInfo> items);
}
