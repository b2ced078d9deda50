/* Stand-in for the web engine SDK's WebView factory, which no registry serves: no engine provider is loaded, pages run in the system WebView. */
package com.baidu.webkit.sdk;

public final class WebViewFactory {

    private WebViewFactory() {
    }

    /** Whether an engine provider is loaded; the system WebView needs none. */
    public static boolean hasProvider() {
        return false;
    }

    /** The loaded engine's version name, or null when no engine is loaded. */
    public static String getZeusVersionName() {
        return null;
    }

    /** The engine's word segmenter (LAC); null, since no engine is loaded. */
    public static ILACInterface getLACInterface() {
        return null;
    }
}
