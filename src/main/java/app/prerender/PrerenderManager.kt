/*
 * Starts template prerendering of a URL on the UI thread, optionally after a short delay, and
 * hands out a template prerender web view when a context and network connection are available.
 */
package app.prerender

import android.content.Context
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.connect.NetWorkUtils
import com.baidu.newapp.browser.prerender.PreRenderTrigger
import com.baidu.searchbox.ng.browser.NgWebView
import app.web.link.LinkInfo

object PrerenderManager {

    fun schedulePrerender(url: String, supportParallel: Boolean = false) {
        if (!isPrerenderEnabled()) {
            return
        }
        // With supportParallel the task waits 300 ms; otherwise it is posted with no delay.
        val delay = if (supportParallel) PRERENDER_DELAY_MS else 0L
        UiThreadUtils.runOnUiThread(PrerenderTask(url), delay)
    }

    fun getPrerenderView(context: Context?, isTemplate: Boolean): NgWebView? {
        if (context == null) {
            return null
        }
        if (!isPrerenderEnabled()) {
            return null
        }
        if (!NetWorkUtils.isConnected(context)) {
            return null
        }
        // Only template requests get a view; any other request returns null even when online.
        return if (isTemplate) {
            PreRenderTrigger.createWebView(context, PreRenderTrigger.Type.TPL, null)
        } else {
            null
        }
    }

    fun prerender(url: String) {
        prerenderTemplate(url)
    }

    fun prerenderTemplate(url: String) {
        val linkInfo = LinkInfo.create(url, null)
        PreRenderTrigger.startPreRender(PreRenderTrigger.Type.TPL, linkInfo)
    }

    fun isPrerenderEnabled(): Boolean = true

    private const val PRERENDER_DELAY_MS = 300L
}
