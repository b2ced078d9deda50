package com.baidu.newapp.browser.prerender.base

import android.content.Context
import android.content.MutableContextWrapper
import app.prerender2.RequestInfo
import appcontext.AppContextHolder
import com.baidu.searchbox.ng.browser.NgWebView

/**
 * A web view that renders a page before it is asked for. It is built on a MutableContextWrapper of
 * the application, so a page that takes it can rebase it onto its activity; it is handed out while
 * ready and idle, and recycled back to its pool until it has served maxUseCount pages or a page
 * has left it unfit (contaminated).
 */
open class PreRenderWebView(context: Context) : NgWebView(context) {

    constructor() : this(MutableContextWrapper(AppContextHolder.getAppContext()))

    /** Pausing is skipped while the view renders in the background. */
    @JvmField
    var skipPause = false

    /** Handed to a page and not yet recycled. */
    @JvmField
    var inUse = false

    var isReady = false
        private set

    /** A page used the view in a way that leaves it unfit for another (it loaded its own url). */
    var isDiscarded = false
        private set

    /** Something was rendered since the view was last reset to blank. */
    private var rendered = false

    var needDestroy = false

    var maxUseCount = 1

    private var useCount = 0

    var curRenderData: RequestInfo? = null
        private set

    private var curRenderTime = -1L

    private var reuse = false

    val isBusy: Boolean
        get() = inUse

    /** Whether a page was rendered since the view was last reset to blank. */
    override fun isDirty(): Boolean = rendered

    open fun isReusable(): Boolean = isReady && !isBusy && !isDiscarded

    fun isExpired(): Boolean = useCount >= maxUseCount

    fun setInUse(used: Boolean) {
        inUse = used
    }

    fun setReuse(reuse: Boolean) {
        this.reuse = reuse
    }

    fun setCurRenderData(data: RequestInfo?) {
        curRenderData = data
    }

    fun setCurRenderTime(time: Long) {
        curRenderTime = time
    }

    fun setPageReady(ready: Boolean) {
        isReady = ready
        if (ready) onReady()
    }

    fun setContaminated(contaminated: Boolean) {
        isDiscarded = contaminated
    }

    /** Loads the page of data in the background. */
    fun render(data: RequestInfo) {
        curRenderData = data
        curRenderTime = System.currentTimeMillis()
        rendered = true
        markLoadTime()
        @Suppress("UNCHECKED_CAST")
        loadPage(data.url, data.header as Map<String, String>?, false)
    }

    fun loadPage(url: String?, headers: Map<String, String>?, replace: Boolean) {
        if (url.isNullOrEmpty()) return
        if (url == "about:blank") rendered = false
        currentWebView.loadUrl(url, headers, replace)
    }

    fun loadScript(script: String) {
        evaluateJavascript(script, null)
    }

    fun goBackOrForward(steps: Int) {
        currentWebView.goBackOrForward(steps)
    }

    /** Called as a page takes the view, before the page's own url is loaded. */
    fun prepareLoad(headers: Map<String, String>?) {
        skipPause = false
        inUse = true
    }

    fun resetState() {
        isReady = false
        isDiscarded = false
    }

    /** The view goes back to its pool after a page is done with it. */
    fun recycle() {
        useCount++
        onRecycle()
    }

    fun release() {
        needDestroy = true
        n()
    }

    /** Notes how the last render went; subclasses record what they need. */
    open fun stats() {
    }

    protected open fun onReady() {
    }

    protected open fun markLoadTime() {
    }

    protected open fun onRecycle() {
        inUse = false
    }
}
