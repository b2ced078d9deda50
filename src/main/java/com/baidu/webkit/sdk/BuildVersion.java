/*
 * Reports a fixed SDK version and an engine version taken from the WebView provider, falling back
 * to a built-in default.
 */
package com.baidu.webkit.sdk;

public final class BuildVersion {

    public static final String DEFAULT_ZEUS_VERSION = "11.23.26.13";
    public static final String SDK_VERSION = "11.23.26.13";
    public BuildVersion() {}

    public static String sdkVersion() {
        return SDK_VERSION;
    }

    public static String zeusVersion() {
        // The provider is asked only when one is present and engine 1 is current; any throwable
        // from the query falls back to the default.
        if(WebViewFactory.hasProvider() && WebKitFactory.getCurEngine() == 1){
            try{
                return WebViewFactory.getZeusVersionName();
            }catch(Throwable t){
                t.printStackTrace();
            }
        }
        return DEFAULT_ZEUS_VERSION;
    }
}
