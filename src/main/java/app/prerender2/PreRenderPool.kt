/*
 * Keeps a pool of web views that load a requested page ahead of time, so that a screen can later
 * take one that is already rendered. prerender checks the request, gets a view and attaches a
 * PreRenderWebViewClient bound to this pool and that request. A clean view renders at once. A
 * dirty view first goes back through its history and loads about:blank. When the blank page
 * finishes, the client calls releaseView and then startRender. applyRenderData resumes the view
 * before it renders. markPageReady pauses it once the accepted page has finished. acquire hands a
 * ready view to an Activity, and recycleView either keeps it or destroys it.
 */
package app.prerender2

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.ValueCallback
import appcontext.AppContextHolder
import app.webview.WebViewLifecycle
import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.searchbox.ng.browser.init.BlinkInitHelper
import java.util.LinkedList

/**
 * 预渲染池
 */
open class PreRenderPool {

    /**
     * Views created by preload, newest first; the size cap only counts entries in this list.
     */
    protected val pendingViews = LinkedList<PreRenderWebView>()
    protected var maxPreRendered = 1

    fun preload() {
        // With the default cap of 1, a second call returns while one view is still queued, and the
        // web engine is not initialised again.
        if (pendingViews.size >= maxPreRendered) return
        // The engine is initialised before newWebView so that the view is created on a ready
        // engine.
        BlinkInitHelper.getInstance(AppContextHolder.getAppContext()).initBWebkit()
        val pv = newWebView()
        pendingViews.addFirst(pv)
    }

    fun prerender(requestInfo: RequestInfo?) {
        requestInfo ?: return
        if (!requestInfo.isValid()) return
        if (!canPrerender(requestInfo)) return
        val pv = createView(requestInfo) ?: return
        pv.webViewClient = PreRenderWebViewClient(this, requestInfo)
        // A dirty view must first be cleared, so rendering continues from onPageFinished for
        // about:blank rather than here.
        if (pv.isDirty) {
            resetToBlank(pv)
        } else {
            startRender(pv, requestInfo)
        }
    }

    fun startRender(webView: PreRenderWebView?, requestInfo: RequestInfo?) {
        webView ?: return
        requestInfo ?: return
        applyRenderData(webView, requestInfo)
        webView.render(requestInfo)
    }

    open fun loadUrl(webView: PreRenderWebView?, url: String?) {
        throw NullPointerException()
    }

    open fun evaluateJavascript(webView: PreRenderWebView?, script: String?, callback: ValueCallback<String>?) {
    }

    open fun acquire(context: Context?, requestInfo: RequestInfo?): PreRenderWebView? {
        val pv = findIdleView(requestInfo) ?: return null
        // A view is marked in use only when both checks pass. Swapping the wrapper's base context
        // makes the view run against the Activity. Otherwise null is returned and the view stays
        // idle.
        if (context is Activity && pv.context is MutableContextWrapper) {
            pv.setInUse(true)
            (pv.context as MutableContextWrapper).baseContext = context
            return pv
        }
        return null
    }

    fun releaseView(webView: PreRenderWebView?) {
        resetView(webView)
    }

    private fun resetView(webView: PreRenderWebView?) {
        webView ?: return
        webView.resetState()
        webView.setReuse(false)
        webView.setCurRenderData(null)
        webView.setCurRenderTime(-1)
    }

    open fun recycleView(webView: PreRenderWebView?) {
        if (webView == null) return
        // Views that are marked for destruction or expired leave pendingViews before release. Any
        // other view is recycled and stays in the pool.
        if (webView.needDestroy || webView.isExpired()) {
            pendingViews.remove(webView)
            destroyView(webView)
        } else {
            webView.recycle()
        }
    }

    open fun destroyView(webView: PreRenderWebView?) {
        webView?.release()
    }

    open fun findIdleView(requestInfo: RequestInfo?): PreRenderWebView? {
        throw NullPointerException()
    }

    /**
     * 回退全部历史记录并重新加载空白页
     */
    fun resetToBlank(webView: PreRenderWebView?) {
        webView ?: return
        // Steps back to the first history entry, e.g. -2 for three entries. A null list gives 0.
        val size = webView.copyBackForwardList()?.size ?: 0
        webView.goBackOrForward(-(size - 1).coerceAtLeast(0))
        // The render state is cleared before the blank load, so the next startRender begins from
        // empty data.
        resetView(webView)
        // Finishing this load is what makes PreRenderWebViewClient start the real render.
        webView.loadPage("about:blank", null, true)
    }

    open fun createView(requestInfo: RequestInfo?): PreRenderWebView? {
        throw NullPointerException()
    }

    open fun newWebView(): PreRenderWebView {
        throw NullPointerException()
    }

    open fun applyRenderData(webView: PreRenderWebView, renderData: RequestInfo) {
        WebViewLifecycle.resumeWebView(webView)
    }

    open fun markPageReady(webView: PreRenderWebView, url: String) {
        webView.setPageReady(true)
        // The view stays paused from here until applyRenderData resumes it for the next render.
        WebViewLifecycle.pauseWebView(webView)
    }


    open fun canPrerender(requestInfo: RequestInfo?): Boolean {
        throw NullPointerException()
    }

}
