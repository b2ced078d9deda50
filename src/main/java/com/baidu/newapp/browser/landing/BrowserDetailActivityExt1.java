/*
 * Extends BrowserDetailActivity with a public insertion-ordered map created per instance.
 */
package com.baidu.newapp.browser.landing;

import java.util.LinkedHashMap;
import java.util.Map;

public class BrowserDetailActivityExt1 extends BrowserDetailActivity {

    public Map entryMap;

    {
        entryMap = new LinkedHashMap<>();
    }
}
