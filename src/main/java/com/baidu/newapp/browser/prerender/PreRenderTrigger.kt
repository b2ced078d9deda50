/*
 * Routes pre-render requests by page type to one shared PreRenderPool; only TPL is acted on, and
 * null or other types do nothing. startPreRender asks the pool to render, createWebView acquires a
 * view from it, checkPreRenderSuccess runs a script in that view, and releaseTplView returns it to
 * the pool.
 */
package com.baidu.newapp.browser.prerender

import android.content.Context
import android.webkit.ValueCallback
import app.prerender2.RequestInfo
import prerender3.PreRenderPool
import com.baidu.browser.sailor.BdSailorWebView
import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.newapp.browser.prerender.webview.TplPreRenderWebView

object PreRenderTrigger {

    /** The kinds of page that are rendered ahead: TPL, a page template. */
    enum class Type { TPL }


    fun createWebView(context: Context?, type: Type?, requestInfo: RequestInfo?): PreRenderWebView? {
        if (context == null) return null
        if (type == Type.TPL) {
            return helper.acquire(context, requestInfo)
        }
        return null
    }

    /**
     * Built on first use, so no pool exists until a TPL call reaches it.
     */
    private val helper by lazy { PreRenderPool() }

    fun checkPreRenderSuccess(type: Type?, view: BdSailorWebView?, callback: ValueCallback<String>?) {
        // Views not of pre-render type return early, and the callback is then never invoked.
        if (view !is PreRenderWebView) return
        if (type == Type.TPL) {
            helper.evaluateJavascript(view, "javascript:(function(){return 'success';})()",callback)
        }
    }

    fun startPreRender(type: Type?, requestInfo: RequestInfo?) {
        if (type == Type.TPL) {
            helper.prerender(requestInfo)
        }
    }

    fun releaseTplView(view: PreRenderWebView?) {
        if (view is TplPreRenderWebView) {
            helper.recycleView(view)
        }
    }

}
