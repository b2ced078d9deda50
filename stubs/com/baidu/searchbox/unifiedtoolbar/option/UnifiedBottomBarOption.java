/* Stand-in for the unified-toolbar SDK's bar options (com.baidu.searchbox.unifiedtoolbar.option), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.option;

import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID;

import java.util.Collections;
import java.util.List;

/** Which elements a page's bottom bar shows, in order. */
public abstract class UnifiedBottomBarOption {
    public List<BottomBarElementID> getElements() {
        return Collections.emptyList();
    }
}
