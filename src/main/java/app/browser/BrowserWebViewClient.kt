/*
 * Tracks each page load in the browser container and decides whether it succeeded, timed out or
 * failed. onPageStarted resets hasError and loadSuccess, shows loading and arms a timeout.
 * onPageFinished then sets loadSuccess only if no error was recorded and networkAvailable was
 * true, and otherwise shows the error page. The timeout and both onReceivedError overloads go
 * through showErrorPage, which sets hasError and clears loadSuccess. Requests are answered from
 * disk or by DetailPageHelper where possible, and navigations go to a URL handler or scheme
 * dispatch before the engine loads them.
 */
package app.browser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.link.bridge.LoggerLocator
import app.net.download.DetailPageHelper
import app.provider.UrlHandlerHolder
import app.view2.HostTagProvider
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.browser.sailor.BdSailorWebView
import com.baidu.browser.sailor.BdSailorWebViewClient
import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.webkit.sdk.WebResourceError
import com.baidu.webkit.sdk.WebResourceRequest
import com.baidu.webkit.sdk.WebResourceResponse
import java.io.File
import java.io.FileInputStream

class BrowserWebViewClient(var context: Context, var browserContainer: BrowserContainerImpl) :
    BdSailorWebViewClient() {

    /**
     * Set by showErrorPage and cleared at page start and finish; onPageFinished reads it before
     * clearing it.
     */
    var hasError = false
    /**
     * Read by the delayed timeout check to decide whether the page counts as unfinished.
     */
    var loadSuccess = false
    var networkAvailable = false
    /**
     * Starts true and becomes false once shouldOverrideUrlLoading lets an ordinary URL through;
     * nothing here sets it back. It gates the loading indicator and the error page.
     */
    var isMainPage = true
    /**
     * Zero or below disables the timeout; for example, 8 posts the check after 8000 ms.
     */
    var timeoutSeconds = -1
    /**
     * Counts scheduled loads so that a posted check can tell whether it is still the latest.
     */
    private var loadGeneration = 0

    fun isBaiduBoxAppScheme(url: String): Boolean {
        // This is a bare prefix test, so any URL beginning with that text matches.
        return url.startsWith("baiduboxapp")
    }

    fun handleCustomResourceResponse(view: BdSailorWebView?, url: Uri?): WebResourceResponse? {
        if (view != null && url != null) {
            // Locally mapped images are served from disk with CORS allowed
            if (UriRouteTable.containsUri(url)) {
                // The mapped key is used as a file path, and it is served as image/jpeg whatever
                // the file holds.
                val realPath = UriRouteTable.getKeyForUri(url)
                val headers: MutableMap<String, String> = mutableMapOf()
                headers["Access-Control-Allow-Origin"] = "*"
                val response =  WebResourceResponse("image/jpeg", "UTF-8", FileInputStream(File(realPath)))
                response.responseHeaders = headers
                return response
            } else {
                val container = browserContainer
                // A page counts as detail only when the container implements HostTagProvider and
                // its tag equals "detail".
                val isDetail = if (container is HostTagProvider) {
                    val tag = (container as HostTagProvider).hostTag
                    "detail" == tag
                } else {
                    false
                }
                if (isDetail && DetailPageHelper.isEnabled()) {
                    return DetailPageHelper.interceptRequest(url, browserContainer.streams)
                }
            }
        }
        return null
    }

    // Reports a timeout if the page has not finished loading after timeoutSeconds
    fun scheduleLoadTimeout(view: BdSailorWebView) {
        // The counter rises even when the timeout is disabled, so older pending checks are still
        // invalidated. Example: load 1 posts a check, load 2 starts and sets the counter to 2, and
        // the first check then sees 1 ≠ 2 and does nothing.
        val generation = ++loadGeneration
        if (timeoutSeconds > 0) {
            UiThreadUtils.runOnUiThread(Runnable {
                if (generation == loadGeneration) {
                    onLoadTimeout(view)
                }
            }, timeoutSeconds * 1000L)
        }
    }

    private fun onLoadTimeout(view: BdSailorWebView) {
        // A posted check is skipped once a newer load has started; otherwise it decides by reading
        // loadSuccess when it fires.
        if (!this.loadSuccess) {
            LoggerLocator.getLogger().d(
                "NewAppBrowser",
                "页面超时 " + this.timeoutSeconds + " 秒，仍未加载完成, url: " + view.url
            )
            // Stops loading first, then reports code -101 through the shared error path.
            view.stopLoading()
            showErrorPage(view.url, -101, "custom load time out")
        }
    }

    @Override
    override fun shouldInterceptRequest(view: BdSailorWebView?, request: WebResourceRequest?): WebResourceResponse? {
        // A null result, including when the request or its URL is null, lets the superclass
        // decide.
        return handleCustomResourceResponse(view, request?.getUrl()) ?: super.shouldInterceptRequest(view, request)
    }

    @Override
    override fun onPageStarted(view: BdSailorWebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Clearing networkAvailable here means a following onPageFinished cannot mark the load
        // successful.
        if (view == null || url == null || url.isEmpty()) {
            networkAvailable = false
            LoggerLocator.getLogger().d("NewAppBrowser", "[容器]加载页面异常，未开始: " + url)
            return
        }
        // The value is captured at start and only consulted when the page finishes.
        networkAvailable = NetWorkUtils.j(this.context)
        hasError = false
        loadSuccess = false
        browserContainer.setUrl(url)
        var list = view.copyBackForwardList()
        // The tag is set only once, to the first URL that starts loading.
        if (browserContainer.tag == null) {
            browserContainer.tag = url
        }
        // Loading shows only on the main page when the current entry is last in history. Index 2
        // of size 3 shows it, but going back to index 1 of 3 does not. A PreRenderWebView passes
        // false.
        if (isMainPage && (list == null || list.getCurrentIndex() == list.getSize() - 1)) {
            val showLoading = view !is PreRenderWebView
            browserContainer.updateLoading(showLoading)
            LoggerLocator.getLogger().d("NewAppBrowser", "[容器]显示Loading")
        }
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]加载页面开始: " + url)
        browserContainer.resetStatus()
        browserContainer.menuController?.reportShow(url)
        scheduleLoadTimeout(view)
    }

    @Override
    override fun onPageFinished(view: BdSailorWebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view != null && url != null && url.isNotEmpty()) {
            // loadSuccess must be decided before hasError is cleared on the next line.
            if (!hasError && networkAvailable) {
                loadSuccess = true
            }
            hasError = false
            // The loading indicator is hidden here only when h5HandleHideLoading is false.
            if (!browserContainer.h5HandleHideLoading) {
                browserContainer.updateLoading(false)
            }
            browserContainer.menuController?.reportEvent(url)
            if (loadSuccess) {
                browserContainer.menuController?.reportLoad(url)
            } else {
                // Any finish without success shows the error page with code -102, including when
                // the network was unavailable at start.
                showErrorPage(url, -102, "error when page finish")
            }
            LoggerLocator.getLogger().d(
                "NewAppBrowser",
                "[容器]加载完成 " + url + "， 是否成功: " + loadSuccess
            )
        }
    }

    fun showErrorPage(failingUrl: String?, errorCode: Int?, description: String?) {
        hasError = true
        loadSuccess = false
        // The error page appears only for the main page, but reporting and logging happen in every
        // case.
        if (isMainPage) {
            browserContainer.showStatus()
            LoggerLocator.getLogger().d(
                "NewAppBrowser",
                "[容器]显示错误页：" + failingUrl + ", code: " + errorCode
            )
        }
        browserContainer.menuController?.reportError(failingUrl, errorCode, description)
        LoggerLocator.getLogger().d(
            "NewAppBrowser",
            "[容器]加载页面失败：" + failingUrl + ", code: " + errorCode
        )
    }

    @Override
    override fun doUpdateVisitedHistory(view: BdSailorWebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        browserContainer.menuController?.reportCancel(url)
    }

    @Override
    override fun shouldOverrideUrlLoading(view: BdSailorWebView?, url: String?): Boolean {
        if (view == null || url == null || url.isEmpty()) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        // The registered provider is consulted first, and returning true keeps the engine from
        // loading the URL.
        if (UrlHandlerHolder.INSTANCE.getProvider().handleUrl(url, context)) {
            return true
        }
        // Scheme URLs are always reported as handled, even when dispatch throws, which is only
        // logged.
        if (url.startsWith(UnitedSchemeEntity.UNITED_SCHEME) || isBaiduBoxAppScheme(url)) {
            var handled = true
            try {
                browserContainer.dispatchScheme(this.context, url, url)
            } catch (e: Exception) {
                LoggerLocator.getLogger().e("NewAppBrowser", "[容器]不支持该scheme: " + url)
            }
            return handled
        }
        browserContainer.menuController?.reportPage(url)
        isMainPage = false
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]重定向URL:" + url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    @Override
    override fun onReceivedError(view: BdSailorWebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (view == null) {
            return
        }
        showErrorPage(failingUrl, errorCode, description)
    }

    @Override
    override fun onReceivedHttpError(
        view: BdSailorWebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        LoggerLocator.getLogger().d(
            "NewAppBrowser",
            "onReceivedHttpError：" + request?.getUrl() + ", code: " + errorResponse?.getStatusCode()
        )
        // Only main-frame HTTP errors are reported, with -103 when there is no response. They do
        // not set hasError or show the error page.
        if (request != null && request.isForMainFrame()) {
            val controller = browserContainer.menuController
            if (controller != null) {
                val url = request.getUrl()
                controller.reportFailure(
                    url?.toString(),
                    errorResponse?.getStatusCode() ?: -103,
                    errorResponse?.getReasonPhrase()
                )
            }
        }
    }

    @Override
    override fun onReceivedError(view: BdSailorWebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Subresource errors are ignored; code and description stay null when error is null.
        if (request != null && request.isForMainFrame()) {
            val failingUrl = request.getUrl()?.toString()
            val code = error?.getErrorCode()
            val description = error?.getDescription()
            val desc = description?.toString()
            showErrorPage(failingUrl, code, desc)
        }
    }
}
