/* Stand-in for the browser kernel's page view (com.baidu.browser.sailor), which no registry serves: a frame around one platform WebView (com.baidu.webkit.sdk.WebView), whose events it hands to the kernel's client types. */
package com.baidu.browser.sailor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebViewRenderProcessClient;
import android.widget.FrameLayout;

import com.baidu.webkit.sdk.WebResourceError;
import com.baidu.webkit.sdk.WebResourceRequest;
import com.baidu.webkit.sdk.WebResourceResponse;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebView;

import java.util.Map;
import java.util.concurrent.Executor;

public class BdSailorWebView extends FrameLayout {
    /** Engine-only page options; the platform has none of them. */
    public static class SettingsExt {
        private boolean playVideoInFullScreen;
        private boolean userSelectEnabled = true;

        public void setPlayVideoInFullScreenModeExt(boolean enable) {
            playVideoInFullScreen = enable;
        }

        public void setUserSelectEnabled(boolean enable) {
            userSelectEnabled = enable;
        }
    }

    /** Engine-only page calls. */
    public class WebViewExt {
        /** Starts extending a text selection, as a held shift key does. */
        public void emulateShiftHeldOnNormalTextExt() {
            currentWebView.requestFocus();
        }
    }

    private final WebView currentWebView;
    private final WebSettings settings;
    private final SettingsExt settingsExt = new SettingsExt();
    private final WebViewExt webViewExt = new WebViewExt();
    private BdSailorWebViewClient webViewClient;
    private BdSailorWebChromeClient webChromeClient;
    private BdSailorWebChromeClientExt webChromeClientExt;
    private WebViewRenderProcessClient renderProcessClient;
    private boolean destroyed;

    public BdSailorWebView(Context context) {
        super(context);
        currentWebView = new WebView(context);
        settings = new WebSettings(currentWebView.getSettings());
        addView(currentWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentWebView.setWebViewClient(new PageClient());
        currentWebView.setWebChromeClient(new ChromeClient());
        currentWebView.setOnLongClickListener(v -> {
            if (webChromeClientExt == null) {
                return false;
            }
            webChromeClientExt.performLongClickExt(this, currentWebView.getHitTestResult(), 0, 0);
            return false;
        });
    }

    public WebView getCurrentWebView() {
        return currentWebView;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public SettingsExt getSettingsExt() {
        return settingsExt;
    }

    public WebViewExt getWebViewExt() {
        return webViewExt;
    }

    public BdSailorWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebViewClient(BdSailorWebViewClient client) {
        webViewClient = client;
    }

    public void setWebChromeClient(BdSailorWebChromeClient client) {
        webChromeClient = client;
    }

    public void setWebChromeClientExt(BdSailorWebChromeClientExt client) {
        webChromeClientExt = client;
    }

    /**
     * Here the executor is ignored and the client is only kept in a field that nothing reads, so
     * render-process events never reach it; android.webkit.WebView.setWebViewRenderProcessClient,
     * by contrast, registers the client to be called on that executor.
     */
    public void setWebViewRenderProcessClient(Executor executor, WebViewRenderProcessClient client) {
        renderProcessClient = client;
    }

    public void setSailorWebViewSize(int width, int height) {
        ViewGroup.LayoutParams params = currentWebView.getLayoutParams();
        params.width = width;
        params.height = height;
        currentWebView.setLayoutParams(params);
    }

    public void loadUrl(String url) {
        currentWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        currentWebView.loadUrl(url, headers);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        currentWebView.evaluateJavascript(script, callback);
    }

    public String getUrl() {
        return currentWebView.getUrl();
    }

    public String getTitle() {
        return currentWebView.getTitle();
    }

    public boolean canGoBack() {
        return currentWebView.canGoBack();
    }

    public void goBack() {
        currentWebView.goBack();
    }

    public boolean canGoForward() {
        return currentWebView.canGoForward();
    }

    public void goForward() {
        currentWebView.goForward();
    }

    public void reload() {
        currentWebView.reload();
    }

    public void stopLoading() {
        currentWebView.stopLoading();
    }

    public void clearHistory() {
        currentWebView.clearHistory();
    }

    public WebBackForwardList copyBackForwardList() {
        return currentWebView.copyBackForwardList();
    }

    public void onPause() {
        currentWebView.onPause();
    }

    public void onResume() {
        currentWebView.onResume();
    }

    /** The page's scroll offset, x then y. */
    public int[] getWebScrollXY() {
        return new int[] {currentWebView.getScrollX(), currentWebView.getScrollY()};
    }

    /**
     * Returns the content height unscaled, in CSS pixels, whereas android.webkit.WebView reports
     * its vertical scroll range in view pixels, so the two differ whenever the page zoom is not 1.
     */
    @Override
    public int computeVerticalScrollRange() {
        return currentWebView.getContentHeight();
    }

    /** The page's height in CSS pixels, and the page's zoom (view pixels per CSS pixel). */
    public int getContentHeight() {
        return currentWebView.getContentHeight();
    }

    public float getScale() {
        return currentWebView.getScale();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            removeView(currentWebView);
            currentWebView.destroy();
        }
    }

    private class PageClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (webViewClient != null) {
                webViewClient.onPageStarted(BdSailorWebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (webViewClient != null) {
                webViewClient.onPageFinished(BdSailorWebView.this, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(BdSailorWebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                android.webkit.WebResourceRequest request) {
            return webViewClient == null ? null : WebResourceResponse.toPlatform(
                    webViewClient.shouldInterceptRequest(BdSailorWebView.this, new WebResourceRequest(request)));
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            if (webViewClient != null) {
                webViewClient.onReceivedError(BdSailorWebView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                android.webkit.WebResourceError error) {
            if (webViewClient != null) {
                webViewClient.onReceivedError(BdSailorWebView.this, new WebResourceRequest(request),
                        new WebResourceError(error.getErrorCode(), error.getDescription()));
            }
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                android.webkit.WebResourceResponse response) {
            if (webViewClient != null) {
                webViewClient.onReceivedHttpError(BdSailorWebView.this, new WebResourceRequest(request),
                        new WebResourceResponse(response));
            }
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            if (webViewClient != null) {
                webViewClient.doUpdateVisitedHistory(BdSailorWebView.this, url, isReload);
            }
        }
    }

    private class ChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(BdSailorWebView.this, title);
            }
        }

        @Override
        public void onShowCustomView(android.view.View view, CustomViewCallback callback) {
            if (webChromeClient != null) {
                webChromeClient.onShowCustomView(BdSailorWebView.this, view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (webChromeClient != null) {
                webChromeClient.onHideCustomView(BdSailorWebView.this);
            }
        }

        /** A page asks for the camera or microphone: PermissionActivity asks the user for the Android permissions. */
        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            java.util.List<String> permissions = new java.util.ArrayList<>();
            for (String resource : request.getResources()) {
                String permission = com.baidu.webkit.sdk.WebViewFactory.permissionFor(resource);
                if (permission != null) {
                    permissions.add(permission);
                }
            }
            if (permissions.isEmpty()) {
                request.deny();
                return;
            }
            String id = com.baidu.webkit.sdk.WebViewFactory.getProvider()
                    .addPermissionRequest(new com.baidu.webkit.sdk.PermissionRequest(request));
            android.content.Intent intent = new android.content.Intent(getContext(), com.baidu.webkit.sdk.PermissionActivity.class)
                    .putExtra("PermissionRequest", id)
                    .putExtra("Resources", permissions.toArray(new String[0]));
            if (!(getContext() instanceof android.app.Activity)) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<android.net.Uri[]> callback,
                FileChooserParams params) {
            return webChromeClient != null && webChromeClient.onShowFileChooser(BdSailorWebView.this, callback, params);
        }
    }
}
