/* Stand-in for the browser kernel's engine check (com.baidu.browser.sailor.util), which no registry serves. */
package com.baidu.browser.sailor.util;

import com.baidu.webkit.sdk.WebViewFactory;

public final class BdZeusUtil {
    private BdZeusUtil() {
    }

    /** Whether the kernel's own engine is loaded; pages run on the platform WebView unless a provider is. */
    public static boolean isWebkitLoaded() {
        return WebViewFactory.hasProvider();
    }
}
