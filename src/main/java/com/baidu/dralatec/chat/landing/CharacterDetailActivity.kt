/*
 * Hosts a page rendered in a browser container, drawn over a background from the launch bundle's
 * "background" style: an image, a two-color gradient or a solid color. onCreate reads the "params"
 * bundle, sets up the window and status bar, builds the container in initView, and then registers
 * JS dispatchers that route menu, picture and chat messages back into the activity. Menu choices
 * pass through DetailMenuPresenter into onMenuItemClick, which routes edit schemes or theater
 * deletions and logs the operation. The lazy menuPresenter and messageBridge dereference
 * browserContainer with !!, so they must not be touched before initView assigns it.
 */
package com.baidu.dralatec.chat.landing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.picture.PictureBrowserManager
import com.baidu.searchbox.picture.params.LaunchParams
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.searchbox.widget.TipWidget
import com.baidu.searchbox.widget.TipWidget.WidgetStyle.WidgetStyleBuilder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.wantalk.dralatec.R

import chat.landing.CharacterDetailStyle

import org.json.JSONObject

import account.LoginHelper
import app.action.ActionBase
import app.action.DefaultAction
import app.action.DeleteContent
import app.action.ReportFeedback
import activity.ActivityQueue
import app.scheme.dispatch2.MenuListener
import app.view2.BrowserContainer
import app.view2.BrowserContainerFactory
import app.view2.NoOpBrowserStatsReporter
import app.chat.scheme.ChatDispatcher
import app.chat.scheme.PicBrowserDispatcher
import app.config.ConfigStore
import app.browser3.DetailMenuPresenter
import app.browser3.DurationStatsTracker
import app.theater4.TheaterListFragment
import app.engine.MessageBridge
import app.engine.MessageListener
import error.ErrorHandler
import imagescale.FitCenterTransform
import app.link.bridge.LoggerLocator
import app.navbar.Resettable
import app.scheme.dispatch2.NewBrowseDispatcher
import app.chat.relation.RelationEditDialogController
import app.stats.UbcEventLogger
import app.theater2.DismissListener
import app.theater2.ResultDialogHelper
import ui.ServiceLocator

class CharacterDetailActivity : BaseActivity(), ErrorHandler, Resettable {

    companion object

    private var backgroundInfo: CharacterDetailStyle? = null

    private var pageParams: Bundle? = null

    /**
     * Resolved on first access, which comes after setContentView; initView adds the browser
     * container's view to it.
     */
    private val browserWrapper: LinearLayout by lazy { findViewById<LinearLayout>(2131430216) }

    /**
     * Built on first use around the non-null container; its listener forwards every menu choice to
     * onMenuItemClick, which returns whether the activity handled it.
     */
    private val menuPresenter: DetailMenuPresenter by lazy {
        DetailMenuPresenter(this, browserContainer!!).apply {
            menuListener = { type, action, ext -> onMenuItemClick(type, action, ext) }
        }
    }

    private val messageBridge: MessageBridge by lazy { MessageBridge(browserContainer!!) }

    /**
     * The action gate lets a relation edit go ahead only for a logged-in user; otherwise it starts
     * login and returns false. Edit results are sent back to the page through messageBridge.
     */
    private val relationController: RelationEditDialogController by lazy {
        RelationEditDialogController(this).apply {
            setCanHandleAction {
                if (LoginHelper.isLogin()) {
                    true
                } else {
                    LoginHelper.login()
                    false
                }
            }
            setResultCallback { messageBridge.sendParams(it) }
        }
    }

    /**
     * Dismissing this dialog finishes the activity, so a theater deletion handed to it in
     * onMenuItemClick ends the page once the dialog closes.
     */
    private val resultDialogHelper: ResultDialogHelper by lazy {
        ResultDialogHelper(this).apply {
            setDismissListener(object : DismissListener {
                override fun onDismiss() {
                    this@CharacterDetailActivity.finish()
                }
            })
        }
    }

    /**
     * Built from the launching intent; onResume starts a flow and onPause ends it, so each visible
     * stretch is measured separately.
     */
    private val durationTracker: DurationStatsTracker by lazy { DurationStatsTracker(intent) }

    /**
     * Registered with the "newbrowse" dispatcher; each click from the page hands ext to the
     * presenter and logs it through reportDetailOperation.
     */
    private val menuListener = object : MenuListener {
        override fun onMenuClick(ext: JSONObject) {
            menuPresenter.postOnUiThread(ext)
            reportDetailOperation(ext)
        }
    }

    /**
     * 打开图片
     */
    fun openPicture(context: Context, imgUrl: String) {
        // Clears the stored picture-animation flag before the viewer opens.
        ConfigStore.getInstance().putBoolean("key_picture_anima_state", false)
        // Height counts the status bar, so a 2000px display with an 80px status bar gives 2080.
        val curScreenH = ScreenInfo.getDisplayHeight(this) + ScreenInfo.getStatusBarHeight()
        val curScreenW = ScreenInfo.getDisplayWidth(this);
        // The four animation values derive from the screen size: at 1080 by 2080 they are 300,
        // 160, 930 and 1760. Page index, download button and downloading are all off for this
        // single image.
        val params = LaunchParams.Builder()
            .setUris(mutableListOf(imgUrl))
            .setIsShowPageIndex(false)
            .setShowDownloadPic(false)
            .setDownloadEnabled(false)
            .setAnimaData(arrayListOf(300, 160, curScreenW - 150, curScreenH - 320))
            .build()
        // The cast throws if the locator returns another type.
        val manager = ServiceLocator.getService(PictureBrowserManager.SERVICE_REFERENCE) as PictureBrowserManager
        manager.open(context, params)
    }

    private var containerView: ViewGroup? = null
    private var backButton: View? = null
    private var backgroundLayout: RelativeLayout? = null
    private var statusBarView: View? = null
    private var menuButton: View? = null
    private var browserContainer: BrowserContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // pageParams is kept for initView; backgroundInfo stays null when the bundle or its
        // "background" entry is missing or is not a CharacterDetailStyle.
        val bundle = intent.getBundleExtra("params")
        pageParams = bundle
        backgroundInfo = bundle?.getSerializable("background") as? CharacterDetailStyle
        // Window and status bar are configured before setContentView inflates the layout.
        configureWindow(true)
        setupStatusBar()
        setContentView(R.layout.activity_character_detail)
        setPendingTransition(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left,
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        )
        setSwipeBackEnabled(true)
        // Order matters: initView creates browserContainer, registerJsHandlers returns early
        // without it, and bindErrorHandler builds messageBridge, which needs it.
        setupBackground()
        initView()
        registerJsHandlers()
        bindErrorHandler()
        // 将页面Activity添加到堆栈中
        ActivityQueue.addActivity(this)
    }

    override fun onDestroy() {
        // menuPresenter, relationController and resultDialogHelper are lazy, so these calls create
        // any that was never used before releasing it.
        menuPresenter.dismissDialog()
        browserContainer?.onDestroy()
        relationController.release()
        resultDialogHelper.reset()
        // 将页面Activity移出堆栈
        ActivityQueue.removeActivity(this)
        super.onDestroy()
    }

    override fun onPause() {
        browserContainer?.onPause()
        relationController.pauseDialog()
        durationTracker.endFlow()
        super.onPause()
    }

    override fun onResume() {
        browserContainer?.onResume()
        relationController.refreshDialog()
        durationTracker.startFlow()
        super.onResume()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new params only get the host tag and go to the container's saveState; pageParams and
        // backgroundInfo keep their first-launch values, so the background does not change.
        val bundle = intent?.getBundleExtra("params")
        setHostTag(bundle)
        browserContainer?.saveState(bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 with action "restart" is handled. The post runs onCloseClick after
        // this callback returns, and onCloseClick asks messageBridge to finish.
        if (resultCode == 1 && data != null) {
            when (data.getStringExtra("action")) {
                "restart" -> {
                    Handler(Looper.getMainLooper()).post {
                        onCloseClick()
                    }
                }
            }
        }
    }

    override fun reset() {
        // The menu button becomes visible only here; initView hides it and onMenuClick ignores
        // taps until then.
        menuButton?.visibility = View.VISIBLE
    }

    /**
     * 注册JS API
     */
    private fun registerJsHandlers() {
        // Without a container no dispatcher is registered, so the page's JS calls reach nothing in
        // this activity.
        if (browserContainer == null) {
            return
        }
        // 注册底二按钮监听
        NewBrowseDispatcher().apply {
            setMenuListener(menuListener)
            // The presenter's long-image state is passed once, at registration time.
            setGenImage(menuPresenter.longImagePresenter.state)
            browserContainer?.addDispatcher("newbrowse", this)
        }
        PicBrowserDispatcher().apply {
            picBrowseCallback = { _, url ->
                val realUrl = if (url.isEmpty() || !URLUtil.isNetworkUrl(url)) {
                    val backUrl = backgroundInfo?.background
                    backUrl ?: ""
                } else {
                    url
                }
                openPicture(this@CharacterDetailActivity, realUrl)
            }
            browserContainer?.addDispatcher("character", this)
        }
        ChatDispatcher().apply {
            // Missing keys read as "" through optString, and runCatching swallows any exception
            // thrown by dispatch.
            fe2naCallback = { jsonObj ->
                runCatching {
                    messageBridge.dispatch(jsonObj.optString("action"), jsonObj.optString("params"))
                }
            }
            browserContainer?.addDispatcher("chat", this)
        }
    }

    /**
     * 初始化容器背景
     */
    private fun setupBackground() {
        backgroundLayout = findViewById(R.id.view_holder)
        backgroundInfo?.apply {
            val characterImage = background
            // An image URL takes precedence; colors are used only when it is null or empty.
            if (characterImage.isNullOrEmpty()) {
                val startColorStr = detailStartColor
                val endColorStr = detailEndColor
                // The gradient needs both colors; if either is missing, or parsing throws, the
                // code falls through to bgColor.
                if (!startColorStr.isNullOrEmpty() && !endColorStr.isNullOrEmpty()) {
                    try {
                        backgroundLayout?.apply {
                            val gradientDrawable = GradientDrawable()
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                            val endColor = Color.parseColor(endColorStr)
                            val startColor = Color.parseColor(startColorStr)
                            // With three evenly spaced stops and the end color repeated, start
                            // fades into end over the top half and the bottom half is solid end
                            // color.
                            val colors = IntArray(3)
                            colors[0] = startColor
                            colors[1] = endColor
                            colors[2] = endColor
                            gradientDrawable.colors = colors
                            setBackgroundDrawable(gradientDrawable)
                        }
                        // Returning here keeps bgColor from overriding a gradient that was
                        // applied.
                        return
                    } catch (ignored: Throwable) {
                    }
                }
                // 渐变色不可用时使用纯色背景
                bgColor?.let {
                    // An unparsable bgColor is ignored, leaving the layout's default background.
                    runCatching {
                        if (it.isNotEmpty()) {
                            backgroundLayout?.setBackgroundColor(Color.parseColor(it))
                        }
                    }
                }
            } else {
                // The image view is added to the same layout, sized to match it, and filled by
                // loadImage.
                val backgroundImage = SimpleDraweeView(this@CharacterDetailActivity).apply {
                    hierarchy?.setActualImageScaleType(FitCenterTransform())
                    // The image fills the background layout.
                    layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                }
                backgroundLayout?.addView(backgroundImage)
                loadImage(backgroundImage, characterImage)
            }
        }
    }

    /**
     * 绑定JS消息回调
     */
    private fun bindErrorHandler() {
        // Every message from the bridge is handed to the relation controller, which creates it on
        // first use.
        messageBridge.setCallback(object : MessageListener {
            override fun onMessage(msg: String) {
                relationController.handleRelationClick(msg)
            }
        })
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * 底二按钮
     */
    fun onMenuClick(view: View) {
        // Taps are ignored while the button is hidden, which is its state from initView until
        // reset.
        if (view.visibility != View.VISIBLE) {
            return
        }
        TheaterListFragment.beforeShowMenu()
        // Asks the page, through JS, to show its menu.
        browserContainer?.loadJs("javascript:window.__naNotifyShowMenu()", null)
    }

    fun onCloseClick() {
        messageBridge.finish()
    }

    private fun setupStatusBar() {
        // The status bar takes this resource color, with the full-screen, divider and theme-color
        // options all off.
        val statusTextColor = ContextCompat.getColor(
            this, R.color.app_browser2_actionbar_grey_bg
        )
        val separatorWidget = TipWidget(this)
        val defaultStyle = WidgetStyleBuilder().apply {
            setFullScreen(false)
            setShowDivider(false)
            setUseThemeColor(false)
            setStatusBarColor(statusTextColor)
            setStatusBarMode(1)
        }.build()
        separatorWidget.style = defaultStyle
        setImmersionConfig(separatorWidget)
    }

    /**
     * 设置Bundle的Host Tag
     */
    private fun setHostTag(bundle: Bundle?) {
        // Mutates the bundle in place so the container reads the tag; a null bundle is left alone.
        bundle?.apply { putString("new_app_browser_host_tag", "detail") }
    }

    private fun initView() {
        containerView = findViewById(R.id.container)
        // The 3dp bar sits just below the system status bar, e.g. an 80px status bar gives an 80px
        // top margin.
        val statusBarH = ScreenInfo.getStatusBarHeight()
        statusBarView = findViewById(R.id.statusBar)

        val dpPx = resources.getDimensionPixelSize(R.dimen.dimen_3dp)
        statusBarView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpPx).apply {
            topMargin = statusBarH
        }

        backButton = findViewById(R.id.title)
        backButton?.setOnClickListener { onBackClick(it) }
        menuButton = findViewById(R.id.menu_items)
        // Starts hidden; only reset shows it.
        menuButton?.visibility = View.INVISIBLE
        menuButton?.setOnClickListener { onMenuClick(it) }

        // The tag must be in pageParams before the container is created from them.
        setHostTag(pageParams)
        val creator = ServiceLocator.getService(
            BrowserContainerFactory.getServiceReference()) as BrowserContainerFactory
        browserContainer = creator
            .createBrowserContainer(this, pageParams, null, object : NoOpBrowserStatsReporter() {
                override fun reportLoad(url: String?) {
                    super.reportLoad(url)
                }
            })
        // The container's view fills browserWrapper in both directions.
        browserWrapper.addView(
            browserContainer?.getView(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun loadImage(view: SimpleDraweeView, url: String?) {
        try {
            // A null URL becomes an empty Uri; any exception while building is swallowed, leaving
            // the view blank.
            val request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(
                    url ?: ""
                )
            ).build()
            // Passing the old controller lets Fresco reuse it when replacing the request.
            view.controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.controller)
                .setImageRequest(request)
                .build()
        } catch (ignored: Exception) {
        }
    }

    private fun onMenuItemClick(type: String, action: ActionBase, ext: JSONObject?): Boolean {
        LoggerLocator.getLogger().d(
            "CharacterDetailActivity",
            "onMenuItemClick type is $type, func is $action, ext is ${ext?.toString()}"
        )
        var handled = false
        // A DefaultAction is handled only when ext carries a non-empty editScheme, which is routed
        // as a scheme.
        if (action is DefaultAction) {
            if (ext != null) {
                val editScheme = ext.optString("editScheme")
                if (!editScheme.isNullOrEmpty()) {
                    SchemeRouter.route(this, editScheme)
                    handled = true
                }
            }
        } else if (action is DeleteContent && action.type == "theater" && ext != null) {
            // 剧情删除
            resultDialogHelper.handleData(ext)
            handled = true
        }
        // Every call is logged, whether it was handled or not.
        reportTheaterOperation(type, action, ext)
        return handled
    }

    private fun reportTheaterOperation(
        type: String,
        func: ActionBase,
        json: JSONObject?
    ) {
        // Only theater-type menus are logged.
        if (type != "theater") {
            return
        }
        // ReportFeedback maps to "report", DefaultAction to "edit" and DeleteContent to "delete";
        // any other action leaves operationId null.
        val operationId = if (func is ReportFeedback) {
            "report"
        } else if (func is DefaultAction) {
            "edit"
        } else if (func is DeleteContent) {
            "delete"
        } else {
            null
        }

        // A null json gives an empty character id.
        val characterId = json?.optString("characterId") ?: ""
        val params = UbcEventLogger.buildBaseParams(characterId)
        // org.json drops a key when its value is null, so a missing theaterId or operationId
        // leaves that field out of the event.
        params.put("theater_id", json?.optString("theaterId"))
        params.put("operat_id", operationId)
        UbcEventLogger.sendTypedEvent(page = "theater_detail", type = "operate", ext = params)
    }

    private fun reportDetailOperation(
        ext: JSONObject
    ) {
        // Only "theater" and "character" types are logged, each with its own page name; any other
        // type returns without sending.
        val pageType = ext.optString("type")
        val page = if (pageType == "theater") {
            "theater_detail"
        } else if (pageType == "character") {
            "character_detail"
        } else {
            return
        }
        // Ids are read from the nested "ext" object; when it is absent the character id is "" and
        // theater_id is left out.
        val realParams = ext.optJSONObject("ext")
        val characterId = realParams?.optString("character_id") ?: ""
        val params = UbcEventLogger.buildBaseParams(characterId)
        params.put("theater_id", realParams?.optString("theater_id"))
        UbcEventLogger.sendTypedEvent(
            page = page, type = "operate", ext = params
        )
    }
}
