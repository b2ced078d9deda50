/* Stand-in for the browser-kernel initializer's application hook (an obfuscated class in com.baidu.searchbox.ng.browser.init), which no registry serves. */
package com.baidu.searchbox.ng.browser.init;

import android.app.Application;

/** a(application) sets up the web engine helper for the application. */
public class b_2 {
    public void a(Application application) {
        if (application != null) {
            BlinkInitHelper.getInstance(application).init();
        }
    }
}
