/* Stand-in for the browser kernel's page client (com.baidu.browser.sailor), which no registry serves; BdSailorWebView feeds it from the platform WebViewClient. */
package com.baidu.browser.sailor;

import android.graphics.Bitmap;

import com.baidu.webkit.sdk.WebResourceError;
import com.baidu.webkit.sdk.WebResourceRequest;
import com.baidu.webkit.sdk.WebResourceResponse;

public class BdSailorWebViewClient {
    public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(BdSailorWebView view, String url) {
    }

    /** False lets the page load url itself. */
    public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
        return false;
    }

    /** Null lets the engine fetch the resource. */
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, WebResourceRequest request) {
        return null;
    }

    public void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(BdSailorWebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedHttpError(BdSailorWebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public void doUpdateVisitedHistory(BdSailorWebView view, String url, boolean isReload) {
    }
}
