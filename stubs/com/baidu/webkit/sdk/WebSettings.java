/* Stand-in for the web engine SDK's WebSettings, which no registry serves: the platform WebView's settings, plus the engine-only ones (page cache, app cache, plug-ins), which the platform has no use for. */
package com.baidu.webkit.sdk;

public class WebSettings {
    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings settings;
    /**
     * These engine-only values, like pluginState, are only stored in this stub: nothing reads them
     * or passes them to the platform settings, so setting them changes no page.
     */
    private int pageCacheCapacity;
    private boolean appCacheEnabled;
    private String appCachePath;
    private PluginState pluginState = PluginState.OFF;

    public WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setNeedInitialFocus(boolean flag) {
        settings.setNeedInitialFocus(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public boolean getJavaScriptEnabled() {
        return settings.getJavaScriptEnabled();
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        settings.setLoadsImagesAutomatically(flag);
    }

    public void setLoadWithOverviewMode(boolean flag) {
        settings.setLoadWithOverviewMode(flag);
    }

    public void setUseWideViewPort(boolean flag) {
        settings.setUseWideViewPort(flag);
    }

    public void setSupportZoom(boolean flag) {
        settings.setSupportZoom(flag);
    }

    public void setSupportMultipleWindows(boolean flag) {
        settings.setSupportMultipleWindows(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setAppCacheEnabled(boolean flag) {
        appCacheEnabled = flag;
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public int getCacheMode() {
        return settings.getCacheMode();
    }

    /** The platform keeps geolocation permissions itself. */
    public void setGeolocationDatabasePath(String path) {
    }

    /** The platform keeps its databases itself. */
    public void setDatabasePath(String path) {
    }

    public void setAppCachePath(String path) {
        appCachePath = path;
    }

    public void setPageCacheCapacity(int capacity) {
        pageCacheCapacity = capacity;
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }

    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public void setTextZoom(int zoom) {
        settings.setTextZoom(zoom);
    }

    public boolean getMediaPlaybackRequiresUserGesture() {
        return settings.getMediaPlaybackRequiresUserGesture();
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public boolean getAllowFileAccess() {
        return settings.getAllowFileAccess();
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }
}
