/* Stand-in for the browser kernel's chrome client (com.baidu.browser.sailor), which no registry serves; BdSailorWebView feeds it from the platform WebChromeClient. */
package com.baidu.browser.sailor;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

import com.baidu.webkit.sdk.WebChromeClient;

public class BdSailorWebChromeClient {
    public void onReceivedTitle(BdSailorWebView view, String title) {
    }

    public boolean onShowCustomView(BdSailorWebView view, View customView, int requestedOrientation,
            WebChromeClient.CustomViewCallback callback) {
        return false;
    }

    public boolean onShowCustomView(BdSailorWebView view, View customView, WebChromeClient.CustomViewCallback callback) {
        return false;
    }

    public boolean onHideCustomView(BdSailorWebView view) {
        return false;
    }

    public boolean onShowFileChooser(BdSailorWebView view, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams params) {
        return false;
    }

    public void openFileChooser(BdSailorWebView view, ValueCallback<Uri> callback, String acceptType, String capture) {
    }
}
