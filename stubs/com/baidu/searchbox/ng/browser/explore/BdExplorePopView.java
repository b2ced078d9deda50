/* Stand-in for the web engine's text-selection pop view (com.baidu.searchbox.ng.browser.explore), which no registry serves: only the listener it calls. */
package com.baidu.searchbox.ng.browser.explore;

public class BdExplorePopView {
    /** Told which action the user picked for the selected text. */
    public interface ActionListener {
        void onCopy(String text);

        void onSearch(String text);

        void onWrongCharFeedback(String text);
    }
}
