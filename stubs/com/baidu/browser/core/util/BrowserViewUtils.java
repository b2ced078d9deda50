/* Stand-in for the browser kernel's view helper (com.baidu.browser.core.util), which no registry serves. */
package com.baidu.browser.core.util;

import android.view.View;
import android.view.ViewGroup;

public final class BrowserViewUtils {
    private BrowserViewUtils() {
    }

    /** Readies a view to be added to a new page: takes it out of the parent it was rendered in. */
    public static void prepare(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
