/* Stand-in for the web engine SDK's WebView (com.baidu.webkit.sdk), which no registry serves: the platform WebView itself. */
package com.baidu.webkit.sdk;

import android.content.Context;

import com.baidu.webkit.sdk.plugin.ZeusPluginFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The engine's page view; pages run in the platform WebView. */
public class WebView extends android.webkit.WebView {
    /** Native players the page may embed; the platform WebView plays media itself and asks none of them. */
    private final List<ZeusPluginFactory> pluginFactories = new ArrayList<>();

    public WebView(Context context) {
        super(context);
    }

    /** The view that draws the page: the platform WebView, this one. */
    public android.view.View getWebView() {
        return this;
    }

    public void addZeusPluginFactory(ZeusPluginFactory factory) {
        if (factory != null) {
            pluginFactories.add(factory);
        }
    }

    /** Loads url; replace drops the current history entry, as the engine's replace-load does. */
    public void loadUrl(String url, Map<String, String> headers, boolean replace) {
        if (replace && canGoBack()) {
            clearHistory();
        }
        if (headers == null) {
            loadUrl(url);
        } else {
            loadUrl(url, headers);
        }
    }

    /** The engine's WebView exposes its scroll measures to its hosts. */
    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public int getWebViewScrollY() {
        return getScrollY();
    }
}
