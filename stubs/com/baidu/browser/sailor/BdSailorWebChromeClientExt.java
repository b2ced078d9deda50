/* Stand-in for the browser kernel's text-selection client (com.baidu.browser.sailor), which no registry serves. */
package com.baidu.browser.sailor;

import com.baidu.webkit.sdk.WebView;

public class BdSailorWebChromeClientExt {
    public void hideSelectionActionDialogExt(BdSailorWebView view) {
    }

    /** A long press on the page at (x, y), with what lies under it. */
    public void performLongClickExt(BdSailorWebView view, WebView.HitTestResult result, int x, int y) {
    }

    public void showSelectionActionDialogExt(BdSailorWebView view, int left, int top, int right, int bottom, String text) {
    }
}
