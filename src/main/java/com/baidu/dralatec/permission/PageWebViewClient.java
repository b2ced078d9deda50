/*
 * Turns WebView callbacks into messages on the activity's handler, so the status view follows each
 * main-frame load. A main-frame error sets a flag that suppresses the finished message the WebView
 * still delivers for that page, so the failure state stays shown.
 */
package com.baidu.dralatec.permission;

import android.os.Message;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {

    public PrivacyLinkActivity activity;

    /**
     * Set by a main-frame error and cleared by the next onPageFinished, which it causes to skip
     * its message once.
     */
    private boolean mainFrameFailed;

    public PageWebViewClient(PrivacyLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This is posted for every finished page, including reloads and history navigation,
        // unless the main frame failed to load.
        if (mainFrameFailed) {
            mainFrameFailed = false;
            return;
        }
        activity.handler.sendEmptyMessage(MessageHandler.MSG_PAGE_LOAD_FINISHED);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors for subresources are only logged; only main-frame errors change the status view.
        if (request.isForMainFrame()) {
            mainFrameFailed = true;
            // Puts 2 in arg1, which handleMessage logs, and the WebView error code in arg2.
            Message msg = Message.obtain(activity.handler, MessageHandler.MSG_PAGE_LOAD_FAILED, 2, error.getErrorCode());
            activity.handler.sendMessage(msg);
        }
        if (PrivacyLinkActivity.debug) {
            Log.e(PrivacyLinkActivity.TAG, "onReceivedError: errorcode = " + error.getErrorCode() + ", request.url = " + request.getUrl() + ", description = " + error.getDescription());
        }
    }
}
