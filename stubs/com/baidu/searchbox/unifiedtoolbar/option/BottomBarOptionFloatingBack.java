/* Stand-in for the unified-toolbar SDK's floating-back bar (com.baidu.searchbox.unifiedtoolbar.option), which no registry serves. */
package com.baidu.searchbox.unifiedtoolbar.option;

import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID;

import java.util.Collections;
import java.util.List;

/** A bar with only the floating back button. */
public class BottomBarOptionFloatingBack extends UnifiedBottomBarOption {
    @Override
    public List<BottomBarElementID> getElements() {
        return Collections.singletonList(BottomBarElementID.FLOATING_BACK_BTN);
    }
}
