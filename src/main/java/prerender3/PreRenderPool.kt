/*
 * Pools template-backed pre-render web views on top of the base pool, allowing at most two. The
 * pool creates views as TplPreRenderWebView, and after every acquire the view moves to the tail of
 * pendingViews. Because each scan walks pendingViews from the head, recently acquired views are
 * picked last. URLs are handed to a registry that is created on first use. Template views are
 * reset when new render data is applied and are queried for their preheat state once the page is
 * ready.
 */
package prerender3

import android.content.Context
import android.webkit.ValueCallback
import app.prerender2.RequestInfo
import app.prerender3.PreRenderValueCallback
import app.prerender3.SchemeHandlerFactory
import viewutil.ViewUtils
import com.baidu.browser.core.util.BrowserViewUtils
import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.newapp.browser.prerender.webview.TplPreRenderWebView

/**
 * 池化管理预渲染[PreRenderWebView]对象.
 */
class PreRenderPool : app.prerender2.PreRenderPool() {

    /**
     * The registry is built on the first loadUrl call.
     */
    private val registryLazy = lazy(SchemeHandlerFactory)
    val layoutRegistry by registryLazy

    init {
        // canPrerender returns true without scanning while fewer than two views are pending.
        maxPreRendered = 2
    }

    companion object {
        /**
         * Null or empty JSON is skipped; a non-empty value requires the view to be a
         * TplPreRenderWebView for the cast.
         */
        private fun loadTemplate(view: PreRenderWebView, json: String?) {
            if (json != null && json.isNotEmpty()) {
                (view as TplPreRenderWebView).saveJson(json)
            }
        }

        @JvmStatic
        fun warmUp(view: PreRenderWebView, json: String?) {
            loadTemplate(view, json)
        }
    }

    override fun acquire(context: Context?, renderData: RequestInfo?): PreRenderWebView? {
        val view = super.acquire(context, renderData)
        if (view != null) {
            BrowserViewUtils.prepare(view)
            // move the acquired view to the tail of the pool
            pendingViews.let {
                // Remove then addLast moves the view to the tail; scans start at the head, so this
                // view is reached last.
                it.remove(view)
                it.addLast(view)
            }
        }
        return view
    }

    override fun loadUrl(view: PreRenderWebView?, scheme: String?) {
        // A null scheme returns before the registry is touched.
        layoutRegistry.handleScheme(view, scheme ?: return)
    }

    override fun createView(renderData: RequestInfo?): PreRenderWebView? {
        preload()
        var idleView: PreRenderWebView? = null
        for (v in pendingViews) {
            // Example: views A busy, B idle with other data gives B. The second branch can match
            // only when renderData is null, because then a non-busy view that failed the first
            // test holds null data; it keeps the first such view as a fallback.
            if (!v.isBusy && v.curRenderData != renderData) {
                idleView = v
                break
            } else if (!v.isBusy && v.curRenderData == null && idleView == null) {
                idleView = v
            }
        }
        return idleView
    }

    override fun findIdleView(renderData: RequestInfo?): PreRenderWebView? {
        // Returns null without scanning when ViewUtils.hasResources is false.
        if (!ViewUtils.hasResources()) return null
        var idleView: PreRenderWebView? = null
        for (v in pendingViews) {
            // Takes the first reusable view in pool order.
            if (v.isReusable()) {
                idleView = v
                break
            }
        }
        return idleView
    }

    override fun canPrerender(renderData: RequestInfo?): Boolean {
        if (pendingViews.size < maxPreRendered) return true
        // Example: two pending views, one busy and one idle holding the same renderData, gives
        // false.
        for (v in pendingViews) {
            if (!v.isBusy && v.curRenderData != renderData) return true
        }
        return false
    }

    override fun evaluateJavascript(view: PreRenderWebView?, script: String?, resultCallback: ValueCallback<String>?) {
        super.evaluateJavascript(view, script, resultCallback)
        // Runs after the base evaluation, only for template views with a non-empty script; stats
        // runs before the view evaluates the script.
        if (view is TplPreRenderWebView && !script.isNullOrEmpty()) {
            view.stats()
            view.evaluateJavascript(script, resultCallback)
        }
    }

    override fun applyRenderData(view: PreRenderWebView, renderData: RequestInfo) {
        super.applyRenderData(view, renderData)
        if (view is TplPreRenderWebView) {
            // The template view is reset after the base class has applied the new data.
            view.reset()
        }
    }

    override fun markPageReady(view: PreRenderWebView, url: String) {
        super.markPageReady(view, url)
        if (view is TplPreRenderWebView) {
            val script = "javascript:window.getPreheatSituation()"
            // The page's preheat result goes to a PreRenderValueCallback bound to this view.
            view.evaluateJavascript(script, PreRenderValueCallback(view))
        }
    }

    /**
     * Views built here are all TplPreRenderWebView, so the casts and type checks above match them.
     */
    override fun newWebView(): PreRenderWebView {
        return TplPreRenderWebView()
    }
}
