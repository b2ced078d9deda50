/*
 * Wraps an NgWebView, taken from the prerender pool or newly built, in a root view together with a
 * caller-supplied status view, and exposes navigation, script injection, scheme dispatch and
 * lifecycle hooks for it. Construction reads the argument bundle before building views, so the url
 * and dark-mode flag are known when the web view first loads and the status mode is set. Pages
 * reach native code through the scheme dispatcher, where named modules such as the data channel,
 * audio, tts and pay are registered; replies flow back through loadJavaScript or
 * handleSchemeDispatchCallback. Status calls are forwarded unchanged to statusContainer, and
 * onDestroy closes piped streams, releases or recycles the web view and unregisters the data
 * channel key.
 */
package app.browser

import com.wantalk.dralatec.R

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.widget.FrameLayout
import app.audio2.AudioDispatcher
import app.browser2.NewAppBrowser
import app.link.bridge.LoggerLocator
import app.media2.DeviceHelper
import app.prerender.ChatPageHost
import app.prerender.PrerenderManager
import app.scheme.dispatch2.NewAppUtilsDispatcher
import app.status.LoadingView2
import app.status.ReloadListener
import app.tts.TtsDispatcher
import app.tts.TtsManager
import app.ui.util.showToast as showToastByIdWithDuration
import app.evrilix.NewPayDispatcher
import app.view2.BrowserContainer
import app.view2.BrowserEventListener
import app.view2.BrowserStatsReporter
import app.view2.GestureListener
import app.view2.HostTagProvider
import app.view2.TouchListener
import app.web.scroll.OnScrollChangedListener
import app.webview2.WebViewConfigurator
import channel.ChannelKeys
import channel.ChannelRegistry
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.browser.sailor.util.BdZeusUtil
import com.baidu.newapp.browser.container.ui.BrowserRootView
import com.baidu.newapp.browser.prerender.PreRenderTrigger
import com.baidu.newapp.browser.prerender.PreRenderTrigger.Type
import com.baidu.newapp.browser.prerender.base.PreRenderWebView
import com.baidu.newapp.browser.prerender.webview.TplPreRenderWebView
import com.baidu.searchbox.datachannel.a_2
import com.baidu.searchbox.ng.browser.NgWebView
import com.baidu.searchbox.ng.browser.init.BlinkInitHelper
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.b_2
import com.baidu.webkit.sdk.WebSettings
import customview.CustomViewHost
import lifecycle.ActivityCallbacks
import useragent.UserAgentHelper
import app.display.IoUtils
import web.ViewUtils
import java.io.PipedOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 内嵌页面容器
 * 包含历史栈的 webview
 */
open class BrowserContainerImpl(
    val context: Context,
    private var arguments: Bundle?,
    private val statusContainer: LoadingView2,
    var menuController: BrowserStatsReporter?
) : BrowserContainer, ActivityCallbacks, CallbackHandler, LoadingView2 {

    /**
     * 容器使用的 NgWebView
     */
    var webView: NgWebView? = null

    var tag: String? = null

    //容器根视图
    private val browserRootView: BrowserRootView by lazy(RootViewFactory(this))

    //事件函数相关
    var touchListener: TouchListener? = null
        private set
    /**
     * Both listeners are written only through setTouchListener and setGestureListener below; the
     * private setters keep outside code from assigning them directly.
     */
    var gestureListener: GestureListener? = null
        private set

    /**
     * [webView]的手势事件监听对象
     */
    var gestureDetector: GestureDetector? = null

    /**
     * Streams owned by this container; closeStreams closes and empties them in onDestroy, and
     * because this is a copy-on-write list the close loop iterates over a snapshot, so an add from
     * elsewhere during the loop does not throw.
     */
    val streams = CopyOnWriteArrayList<PipedOutputStream>()

    /**
     * h5 是否自行处理 loading 的隐藏，默认 c 端处理
     */
    var h5HandleHideLoading = false

    /**
     * Combined with this instance to build the data channel key; registration and onDestroy must
     * build the same key, so this value must not change in between.
     */
    private var logTag = "BrowserContainerImpl"

    /**
     * Filled from the "url" argument; initViews loads it only when non-empty, and saveState
     * reloads it after clearing history.
     */
    private var url = ""

    /**
     * Falls back to -1 when the bundle has no "timeout" entry or is null.
     */
    var timeout = -1

    private var cache = "1"

    /**
     * True selects status mode 0 in initViews, false selects mode 2.
     */
    private var supportDark = true

    /**
     * Passed to setOrUpdateFloatMenuList in showFloatMenu; setOrientation overwrites it, otherwise
     * it stays at 4.
     */
    private var floatMenuMode = 4

    /**
     * Scroll listeners registered through addEvent, which keeps each listener at most once.
     */
    val events = ArrayList<OnScrollChangedListener>()

    private var pageCodeA = 86

    private var pageCodeB = 100

    private var pageCodeC = 106

    private var pageCodeD = 121

    private var codeE = 141

    /**
     * These clients are created on first use inside initViews, each built with a reference back to
     * this container.
     */
    private val webViewClient by lazy(ToolbarFactory(this))

    private val webChromeClient by lazy(ViewStateFactory(this))

    private val webChromeClientExt by lazy(ComponentFactory(this))

    /**
     * 网页scheme和c端scheme分发中心
     */
    private val evriLixDispatcher: b_2 by lazy(EvriLixFactory)

    /**
     * consumeBackPress asks this host whether a full-screen custom view is showing and hides it.
     */
    val backHandler: CustomViewHost by lazy(ViewContextFactory(this))

    /**
     * 前端事件与页面显隐的处理类
     */
    private val schemeHandler by lazy(WebViewHolderFactory(this))

    /**
     * Installed on the web view in initViews; setEventListener replaces its callback, so events
     * reach whichever listener was set last.
     */
    private val floatMenuListener by lazy(DualContextFactory(this))

    /**
     * readArguments must run first: initViews relies on url being set for the initial load and on
     * supportDark for the status mode.
     */
    init {
        readArguments(arguments)
        initViews()
    }

    /**
     * 统一调用此函数来注册Scheme相关的处理类
     */
    private fun registerSchemeModules() {
        // c端的 scheme handler 注册区
        val dataChannel = a_2({ data ->
            System.identityHashCode(webView)
            (webView?.context as? ContextWrapper)?.baseContext
            // Data pushed through this channel is executed in the page as script.
            loadJavaScript(data)
        }, ChannelKeys.create(logTag, this))
        // The key built from logTag and this is the same one onDestroy unregisters.
        evriLixDispatcher.i("datachannel", dataChannel)

        val newDispatcher = NewAppUtilsDispatcher()
        // The utils dispatcher gets this container and is registered under the name it reports
        // itself.
        newDispatcher.setBrowserContainer(this)
        evriLixDispatcher.i(newDispatcher.getDispatcherName(), newDispatcher)

        val ttsDispatcher = TtsDispatcher()
        // Listeners and pay callbacks are wired before registration, so each dispatcher is fully
        // set up once the page can reach it.
        ttsDispatcher.listener = WebEventListener(this)
        val audioDispatcher = AudioDispatcher()
        audioDispatcher.listener = JsCallbackBridge(this)
        val dispatcher = NewPayDispatcher()
        dispatcher.payCallback = PayProtocolSelectAction(this)
        dispatcher.setCallBack(PaySuccessCallback(this))

        evriLixDispatcher.i("newaudio", audioDispatcher)
        evriLixDispatcher.i("newtts", ttsDispatcher)
        evriLixDispatcher.i("newpay", dispatcher)
    }

    /**
     * scheme处理类注册
     * @param module
     * @param dispatcher
     */
    override fun addDispatcher(module: String, dispatcher: UnitedSchemeBaseDispatcher) {
        // Lets outside code add modules through the same registration used for the built-in
        // modules above.
        evriLixDispatcher.i(module, dispatcher)
    }

    /**
     * 是否可以回退
     * @return true为可以回退
     */
    override fun canGoBack(): Boolean {
        // Comparing with true makes a null web view count as unable to go back.
        return webView?.canGoBack() == true
    }

    /**
     * Handles only the custom-view case; returns true when a shown custom view was hidden and
     * leaves history untouched otherwise.
     */
    fun consumeBackPress(): Boolean {
        if (backHandler.isCustomViewShown()) {
            backHandler.hideCustomView()
            return true
        }
        return false
    }

    override fun goBack() {
        // isDestroyed() == false also excludes a null web view; the status view is hidden first so
        // a loading or error overlay does not cover the previous page.
        if (webView?.isDestroyed() == false && canGoBack()) {
            hideStatus()
            webView?.goBack()
        }
    }

    /**
     * 是否可以前进
     * @return true为可以前进
     */
    override fun canGoForward(): Boolean {
        return webView?.canGoForward() == true
    }

    override fun goForward() {
        if (webView?.isDestroyed() == false && canGoForward()) {
            hideStatus()
            webView?.goForward()
        }
    }

    /**
     * Returns the result of canGoBack, and goBack then applies its own destroyed check before
     * navigating.
     */
    fun goBackIfPossible(): Boolean {
        if (canGoBack()) {
            goBack()
            return true
        }
        return false
    }

    fun isFloatMenuShown(): Boolean {
        return webView?.k() == true
    }

    open fun isWebViewReady(): Boolean {
        return webView?.k() == true
    }

    /**
     * 分发 scheme，当前页面地址作为来源地址
     */
    fun dispatchScheme(context: Context, uri: String, pageUrl: String) {
        // The referer comes from currentPageUrl (empty when there is no web view or url), and this
        // container is passed as the callback handler so results come back through
        // handleSchemeDispatchCallback.
        val entity = UnitedSchemeEntity(Uri.parse(uri))
        entity.setReferUrl(currentPageUrl)
        entity.setPageUrl(pageUrl)
        evriLixDispatcher.dispatch(context, entity, this)
    }

    open fun obtainWebView(): NgWebView? {
        // Asks the prerender manager for a reusable view, passing true when the context is a
        // ChatPageHost; a null result makes initViews create a new NgWebView. Subclasses may
        // override this.
        return PrerenderManager.getPrerenderView(context, context is ChatPageHost)
    }

    private fun initViews() {
        // The web kernel is initialised before any NgWebView is obtained or created.
        BlinkInitHelper.getInstance(context).initBWebkit()
        var view = obtainWebView()
        if (view == null) {
            // 没有可复用的 webView 时新建
            view = NgWebView(context)
        }
        // Assigned before the clients are attached, because the lazy clients and the holder refer
        // back to this container.
        webView = view
        if (view != null) {
            view.setNgWebViewHolder(this)
            view.setScrollBarStyle(0)
            view.setOverScrollMode(2)
            view.setWebViewClient(webViewClient)
            view.setWebChromeClient(webChromeClient)
            view.setWebChromeClientExt(webChromeClientExt)
            // Configuration is applied before the initial loadUrl so the first load already uses
            // it.
            WebViewConfigurator.configureWebView(view)
            // With an empty url nothing loads until loadUrl or saveState is called.
            if (url.isNotEmpty()) {
                view.loadUrl(url)
            }
            view.setHorizontalScrollBarEnabled(false)
            view.setVerticalScrollBarEnabled(false)
            // Scrollbars are turned off on both the wrapper and its inner currentWebView.
            view.currentWebView.setHorizontalScrollBarEnabled(false)
            view.currentWebView.setVerticalScrollBarEnabled(false)
            view.setBdExploreFloatMenuListener(floatMenuListener)
            view.setBackgroundColor(view.context.resources.getColor(2131101026))
        }
        // Touch handling, scheme modules, settings and the gesture detector are set up in that
        // order after the view is configured.
        initEventHandler()
        registerSchemeModules()
        initSettings()
        initGestureDetector()
        // The web view fills the root on both axes.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.setSailorWebViewSize(-1, -1)
        // The web view is added before the status view, so the status view is drawn above it in
        // the root.
        browserRootView.addView(webView, params)
        val statusView = statusContainer.getStatusView()
        // Dark support maps to mode 0, otherwise mode 2.
        statusContainer.setStatusMode(if (supportDark) 0 else 2)
        // Full width and wrapped height, centred.
        val statusParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        statusParams.gravity = Gravity.CENTER
        browserRootView.addView(statusView, statusParams)
        // Reload requests from the status view go to ReloadAction, which holds this container.
        statusContainer.setStatusListener(ReloadAction(this))
    }

    private fun initSettings() {
        // With no web view, every setting below is skipped.
        val settings = webView?.settings
        if (settings != null) {
            settings.setNeedInitialFocus(false)
            settings.setJavaScriptEnabled(true)
            settings.setMixedContentMode(ViewUtils.mixedContentMode())
            settings.setLoadsImagesAutomatically(true)
            settings.setLoadWithOverviewMode(true)
            settings.setUseWideViewPort(true)
            settings.setSupportZoom(true)
            settings.setSupportMultipleWindows(false)
            settings.setDatabaseEnabled(true)
            settings.setDomStorageEnabled(true)
            settings.setAppCacheEnabled(true)
            settings.setCacheMode(2)
            settings.setGeolocationDatabasePath(context.getDir("geolocation", 0).path)
            settings.setDatabasePath(context.getDir("databases", 0).path)
            settings.setAppCachePath(context.getDir("appcache", 0).path)
            // 内存较小的设备只缓存一个页面
            if ((context.getSystemService("activity") as ActivityManager).memoryClass > 16) {
                settings.setPageCacheCapacity(5)
            } else {
                settings.setPageCacheCapacity(1)
            }
            val userAgentString = settings.userAgentString
            // The helper appends the app token to the existing agent; the result is written back
            // only when it differs from the current string.
            val userAgent = UserAgentHelper.getInstance().appendUserAgent(userAgentString, "light/1.0/wantalk")
            if (userAgentString != userAgent) {
                settings.setUserAgentString(userAgent)
            }
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND)
            settings.setTextZoom(100)
            settings.setMediaPlaybackRequiresUserGesture(false)
            // Extended settings are applied only when the web view exposes them.
            val settingsExt = webView?.settingsExt
            if (settingsExt != null) {
                settingsExt.setPlayVideoInFullScreenModeExt(false)
                settingsExt.setUserSelectEnabled(true)
            }
        }
    }

    private fun initGestureDetector() {
        gestureDetector = GestureDetector(context, GestureForwarder(this))
    }

    private fun initEventHandler() {
        webView?.setOnCommonEventHandler(WebViewTouchListener(this))
    }

    /**
     * Decides whether a page key is consumed by the web page; keyCode's sign gives direction
     * (negative means up). diff is content height minus view height, and 0 means the page fits, so
     * the key is never intercepted. Example: range 3000, height 1000 gives diff 2000; moving down
     * at offset 1990 leaves 10 > 1, so it is intercepted, while offset 1999 leaves 1 and is passed
     * on. Moving up at offset 0 is passed on.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        var isIntercept = false
        val webView = webView
        if (webView != null) {
            val offset = webView.getWebScrollXY()[1]
            val diff =
                webView.computeVerticalScrollRange() - webView.height
            isIntercept = true
            if (diff == 0) {
                isIntercept = false
                //不需要拦截，在原生层处理
            } else if (keyCode < 0) { //上一页滑动
                if (offset <= 0) {
                    isIntercept = false
                }
            } else { //下一页滑动
                if (diff - offset <= 1) {
                    isIntercept = false
                }
            }
        }
        return isIntercept
    }

    /**
     * Logs the script, then posts to the UI thread; loadJavaScript posts once more on its own.
     */
    override fun loadJs(js: String, callback: ValueCallback<String>?) {
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]加载js: $js")
        UiThreadUtils.runOnUiThread {
            loadJavaScript(js, callback)
        }
    }

    /**
     * Skips null or empty scripts and a destroyed view. A missing "javascript:" prefix is added,
     * so "init()" becomes "javascript:init()". loadUrl is used only when both checks are false,
     * and in that case the callback is never invoked.
     */
    fun loadJavaScript(js: String?, callback: ValueCallback<String>? = null) {
        if (webView?.isDestroyed() != true && !js.isNullOrEmpty()) {
            UiThreadUtils.runOnUiThread {
                var script: String = js
                if (!script.startsWith("javascript:")) {
                    script = "javascript:$script"
                }
                // 内核不支持 evaluateJavascript 时退回 loadUrl
                if (!DeviceUtils.b.h() && !BdZeusUtil.isWebkitLoaded()) {
                    webView?.loadUrl(script)
                } else {
                    webView?.evaluateJavascript(script, callback)
                }
            }
        }
    }

    override fun handleSchemeDispatchCallback(
        callbackId: String?,
        execJsString: String?
    ) {
        // Forwards dispatch results so the web view can run the callback script in the page.
        webView?.handleSchemeDispatchCallback(callbackId, execJsString)
    }

    /**
     * Replaces the stored arguments and re-reads them, then clears history and reloads the new
     * url; with a destroyed view the arguments are still updated but nothing loads.
     */
    override fun saveState(state: Bundle?) {
        this.arguments = state
        readArguments(state)
        if (webView?.isDestroyed() == true) {
            return
        }
        webView?.clearHistory()
        loadUrl(url)
    }

    private fun readArguments(bundle: Bundle?) {
        // Every key falls back to a default, and a null bundle resets all fields to those
        // defaults, such as an empty url and a timeout of -1.
        url = bundle?.getString("url", "") ?: ""
        timeout = bundle?.getInt("timeout", -1) ?: -1
        cache = bundle?.getString("cache", "1") ?: "1"
        supportDark = bundle?.getBoolean("supportDark", true) ?: true
        h5HandleHideLoading = bundle?.getBoolean("h5HandleHideLoading") ?: false
        LoggerLocator.getLogger().d(
            "NewAppBrowser",
            "[容器]初始化,url: $url, timeout: $timeout, cache: $cache, h5HandleHideLoading: $h5HandleHideLoading"
        )
    }

    private fun closeStreams() {
        // An empty list returns at once; otherwise each stream is closed quietly and the list is
        // emptied so no stream is closed twice.
        if (streams.isEmpty()) {
            return
        }
        for (stream in streams) {
            IoUtils.closeQuietly(stream)
        }
        streams.clear()
    }

    private fun releaseWebView() {
        val webView = webView ?: return
        // Loading stops and focus, render-process client, event handler and history are cleared
        // before the view is handed back or finished.
        webView.stopLoading()
        webView.currentWebView.clearFocus()
        webView.setWebViewRenderProcessClient(null, null)
        webView.setOnCommonEventHandler(null)
        webView.z()
        webView.clearHistory()
        val current = this.webView
        // 预渲染的 webView 交回预渲染管理复用
        if (current is PreRenderWebView) {
            PreRenderTrigger.releaseTplView(current)
            return
        }
        webView.n()
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        // Forwarded so the chrome client can finish a pending request such as a file chooser.
        webChromeClient.handleActivityResult(requestCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request 1001 is handled; other codes are ignored.
        when (requestCode) {
            1001 -> {
                webChromeClient.handlePermissionResult(
                    requestCode,
                    permissions,
                    grantResults
                )
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On grant the file picker opens with accept types from DeviceHelper; on
                    // denial onActivityResult is called with null data so the chrome client can
                    // finish the pending request, and a toast is shown.
                    handlePermissions(DeviceHelper.getAcceptTypes(this))
                } else {
                    onActivityResult(requestCode, null)
                    showToastByIdWithDuration(context, R.string.zus_no_permission_msg, true)
                }
            }
            else -> {}
        }
    }

    /**
     * callback for handle permissions
     */
    open fun handlePermissions(permissions: Array<String>) {
        // Subclasses may override how the file picker is launched.
        webChromeClient.launchFilePicker(permissions)
    }

    override fun onPause() {
        // onStop runs first to hide the float menu, then the page is told it is hidden, tts pauses
        // and the web view pauses.
        onStop()
        schemeHandler.onPageHide()
        //暂停当前播放的tts
        TtsManager.instance.pause(context)
        webView?.onPause()
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]#onPause")
    }

    override fun onResume() {
        // The page is told it is visible before the web view resumes.
        schemeHandler.onPageShow()
        webView?.onResume()
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]#onResume")
    }


    override fun onStop() {
        // The float menu is hidden only when isWebViewReady returns true.
        if (isWebViewReady()) {
            hideFloatMenu()
        }
    }

    override fun onDestroy() {
        // Streams close before the web view is released, and the unregister key matches the one
        // built in registerSchemeModules.
        closeStreams()
        releaseWebView()
        ChannelRegistry.unregister(
            ChannelKeys.create(logTag, this)
        )
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]销毁, url: $url")
    }

    fun hideFloatMenu() {
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]#隐藏弹起菜单")
        webView?.p()
        // The menu controller, if set, is told the menu is hidden.
        menuController?.reportVisibility(false)
    }

    open fun showFloatMenu() {
        // Uses floatMenuMode, which setOrientation may have changed, and reports the menu as
        // visible.
        webView?.setOrUpdateFloatMenuList(floatMenuMode)
        webView?.webViewExt?.emulateShiftHeldOnNormalTextExt()
        menuController?.reportVisibility(true)
    }

    override fun getRootView(): View? {
        // Returns the web view itself, while getView returns the enclosing root view.
        return webView
    }

    override fun loadUrl(url: String?, headers: Map<String, String>?, replace: Boolean) {
        LoggerLocator.getLogger().d("NewAppBrowser", "[容器]加载url: $url, params: $headers replace=$replace")
        // A null or empty url is logged and ignored.
        if (url.isNullOrEmpty()) {
            return
        }
        val urlString = url
        // 外界调用 loadUrl时 来决定是用预渲染的webView，还是正常的webView展示
        if (isPreRenderWebView()) {
            val tplPreRenderWebView = webView as TplPreRenderWebView
            // 预渲染失败时用此url重新加载
            val callback = ValueCallback<String> { value ->
                if (!TextUtils.isEmpty(value) && value.contains("success")) {
                    LoggerLocator.getLogger().d("NewAppBrowser", "[容器] 成功使用预渲染webView")
                    tplPreRenderWebView.webViewClient?.onPageStarted(tplPreRenderWebView, tplPreRenderWebView.url, null)
                    tplPreRenderWebView.webViewClient?.onPageFinished(tplPreRenderWebView, tplPreRenderWebView.url)
                    return@ValueCallback
                }
                tplPreRenderWebView.currentWebView?.loadUrl(urlString, null, true)
                tplPreRenderWebView.setContaminated(true)
            }
            tplPreRenderWebView.prepareLoad(null)
            PreRenderTrigger.checkPreRenderSuccess(Type.TPL, tplPreRenderWebView, callback)
            return
        } else { // 非预渲染webView，正常渲染
            // With replace the inner currentWebView loads the url with headers; otherwise the
            // wrapper loads it with or without headers.
            if (replace) {
                webView?.currentWebView?.loadUrl(urlString, headers, replace)
            } else if (headers == null) {
                webView?.loadUrl(urlString)
            } else {
                webView?.loadUrl(urlString, headers)
            }
        }
    }

    private fun isPreRenderWebView(): Boolean {
        return webView is PreRenderWebView
    }

    fun reportEvent(
        actionId: Int,
        requestFirst: Int,
        requestSecond: Int,
        authorUk: Int,
        ext: String?
    ) {
        // Arguments are passed in a different order from how they are received: requestSecond,
        // authorUk, actionId, requestFirst, then ext, a fixed source name and false.
        webView?.F(
            requestSecond,
            authorUk,
            actionId,
            requestFirst,
            ext,
            "NewApp",
            false
        )
    }

    /**
     * 设置状态视图样式
     * @param type 样式类型
     */
    override fun setStatusMode(type: Int) {
        // This and the status methods below forward unchanged to statusContainer.
        statusContainer.setStatusMode(type)
    }

    override fun resetStatus() {
        statusContainer.resetStatus()
    }

    override fun showStatus() {
        statusContainer.showStatus()
    }

    override fun getStatusView(): View {
        return statusContainer.getStatusView()
    }

    override fun isStatusShown(): Boolean {
        return statusContainer.isStatusShown()
    }

    override fun hideStatus() {
        statusContainer.hideStatus()
    }

    override fun setStatusListener(listener: ReloadListener?) {
        statusContainer.setStatusListener(listener)
    }

    override fun onStatusRefresh() {
        statusContainer.onStatusRefresh()
    }

    override fun setStatusVisible(visible: Boolean) {
        statusContainer.setStatusVisible(visible)
    }

    override fun isStatusBusy(): Boolean {
        return statusContainer.isStatusBusy()
    }

    override fun getHostTag(): String {
        // Resolved from the current arguments, which saveState may have replaced.
        return HostTagProvider.RESOLVER.getHostTag(arguments)
    }

    override fun getBridge(): BrowserStatsReporter? {
        return menuController
    }

    override fun getTabManager(): LoadingView2 {
        return statusContainer
    }

    override fun sendMessage(action: String, data: String?) {
        // Forwards the action and its data to the page through the scheme handler.
        schemeHandler.sendToFrontend(action, data)
    }

    override fun setTouchListener(listener: TouchListener) {
        touchListener = listener
    }

    override fun setGestureListener(listener: GestureListener) {
        gestureListener = listener
    }

    override fun getCurrentPageUrl(): String {
        // Returns an empty string when there is no web view or its url is null.
        return webView?.url ?: ""
    }

    override fun setEventListener(listener: BrowserEventListener) {
        // Replaces the float menu listener's callback, so only the last listener receives events.
        floatMenuListener.callback = listener
    }

    /**
     * 添加滑动事件监听类[OnScrollChangedListener]
     */
    fun addEvent(event: OnScrollChangedListener) {
        // Duplicates are found by equals and skipped.
        if (events.contains(event)) return
        events.add(event)
    }

    /** Told before the page reloads from its error view. */
    fun interface ReloadCallback {
        fun onBeforeReload()
    }

    /**
     * Held for the reload flow; null means no one is told before a reload.
     */
    var reloadCallback: ReloadCallback? = null

    /** Whether the page can scroll further in direction (negative: up, positive: down). */
    fun canScroll(direction: Int): Boolean = webView?.currentWebView?.canScrollVertically(direction) == true

    /**
     * Only stores the url without loading it; a later saveState re-reads the url from the bundle
     * and overwrites it.
     */
    fun setUrl(url: String) {
        this.url = url
    }

    override fun setOrientation(orientation: Int) {
        // The value is stored as the float menu mode used by showFloatMenu.
        this.floatMenuMode = orientation
    }

    override fun getView(): ViewGroup {
        // The root holds the web view and, above it, the status view.
        return browserRootView
    }

    companion object

}
