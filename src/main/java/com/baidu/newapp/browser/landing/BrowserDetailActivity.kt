/*
 * Shows a detail page made of a browser container stacked above an optional comment list inside a
 * linkage scroll layout, with a title bar, a top mask and a community bottom bar. onCreate styles
 * the status bar, inflates the layout, then initView reads the "params" bundle, creates the
 * container through the ServiceLocator factory and calls refreshCommentUi. That method decides
 * from pageType and the topic id whether the bottom bar and the comment list exist.
 * registerJsHandlers attaches page dispatchers; the "newcommunity" one feeds onH5DataReady, which
 * copies the page data into commentParams and can create the list late. Scroll callbacks then
 * switch the title bar and the bottom bar mode.
 */
package com.baidu.newapp.browser.landing

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import activity.ActivityQueue
import app.channel.CommonChannel
import app.chat.model.ChatRequest
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.linkagescroll.LinkageScrollLayout
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.newapp.browser.container.ui.nestedscroll.LinkageWebViewLayout
import com.baidu.newapp.browser.widget.BottomBarMode
import com.baidu.newapp.browser.widget.CommunityBottomBarView
import com.baidu.searchbox.widget.TipWidget
import com.wantalk.dralatec.R
import app.comment4.CommonAttrs
import app.bus.CommentReplyView
import app.view2.BrowserContainer
import app.view2.BrowserContainerFactory
import app.view2.NoOpBrowserStatsReporter
import app.browser3.DetailMenuPresenter
import app.browser3.DurationStatsTracker
import browser.sheet.BrowserDialogFragment
import app.scheme.dispatch2.CommunityDispatcher
import app.scheme.dispatch2.NewBrowseDispatcher
import app.scheme.dispatch2.MenuListener
import app.callback5.FeedbackButtonHelper
import app.link.bridge.LoggerLocator
import app.navbar.Refreshable
import org.json.JSONObject
import scroll.ScrollInfo
import com.baidu.linkagescroll.ScrollListener
import app.tts.ugc.TtsUgcDispatcher
import ui.ServiceLocator
import viewutil.ViewUtils

open class BrowserDetailActivity : BaseActivity(), Refreshable {
    /**
     * Built on first use with browserComponent!!, so it throws if first touched before initView
     * assigns the container; registerJsHandlers, onDestroy and menu clicks are its callers.
     */
    val pageController by lazy {
        DetailMenuPresenter(this, browserComponent!!)
    }
    /**
     * Reads the activity intent when first used in onResume; startFlow and endFlow bracket each
     * resumed period.
     */
    val statsTracker by lazy { DurationStatsTracker(intent) }
    /**
     * Lazy view lookups that only work after setContentView in onCreate has run.
     */
    val linkageLayout by lazy { findViewById<LinkageScrollLayout>(R.id.linkage_scroll_layout) }
    val webViewLayout by lazy { findViewById<LinkageWebViewLayout>(R.id.linkage_webview_layout) }

    @JvmField
    var mask: View? = null
    @JvmField
    var commentBarShown = false
    @JvmField
    var scrollToComment = false
    @JvmField
    var browserComponent: BrowserContainer? = null
    @JvmField
    var container: ViewGroup? = null
    @JvmField
    var commentListController: CommentReplyView? = null
    @JvmField
    var commentListView: View? = null
    @JvmField
    var bottomBar: CommunityBottomBarView? = null

    val commentParams: CommonAttrs by lazy {
        CommonAttrs()
    }
    /**
     * Computed once on first access, so the title bar's measured height at that moment is kept.
     * Example: title bar 200px and top mask dimension 40px give 160.
     */
    val commentListOffset: Int by lazy {
        (titleBar?.measuredHeight ?: 0) - resources.getDimensionPixelSize(R.dimen.ctt_top_mask_height)
    }
    @JvmField
    var titleBar: View? = null
    @JvmField
    var titleBarDivider: View? = null
    /**
     * Only the value "community" enables the bottom bar and the comment list.
     */
    @JvmField
    var pageType = ""


    /**
     * Called in onCreate before setContentView so the opaque status bar style applies to the new
     * content.
     */
    fun initStatusBar() {
        val toHex = ContextCompat.getColor(this, R.color.mfqf_shappsm_normal)
        val tip: TipWidget = TipWidget(this)
        val style = TipWidget.Style.Builder()
        style.setTransparent(false)
            .setDarkFont(false)
            .setFitsSystemWindows(false)
            .setStatusBarColor(toHex)
            .setStatusBarStyle(1)
        tip.style = style.build()

        setTipWidget(tip)
    }

    /**
     * A null bundle is ignored; initView tags the bundle before handing it to the container
     * factory.
     */
    fun putHostTag(params: Bundle?) {
        if (params != null) {
            params.putString("new_app_browser_host_tag", "detail")
        }
    }

    /**
     * Scrolls the linkage layout so the content sits at commentListOffset, bringing the comment
     * list under the title bar.
     */
    fun scrollToCommentOffset() {
        linkageLayout?.scrollToOffset(commentListOffset)
    }

    /**
     * Registers four dispatchers by channel name. It must run after initView, because
     * pageController and the registrations both need the container.
     */
    fun registerJsHandlers() {
        if (browserComponent == null) {
            return
        }
        browserComponent?.apply {
            val newBrowseDispatcher = NewBrowseDispatcher()
            newBrowseDispatcher.setMenuListener(paramsListener)
            // Gives the dispatcher the long-image presenter's state from pageController.
            newBrowseDispatcher.setGenImage(pageController.longImagePresenter.state)
            preloadBrowser()
            this.addDispatcher("newbrowse", newBrowseDispatcher)
        }

        browserComponent?.addDispatcher(
            "newcommunity",
            CommunityDispatcher().apply {
                // Page data from the "newcommunity" channel drives the bottom bar and comment list
                // setup.
                onResult = { onH5DataReady(it) }
            }
        )
        browserComponent?.addDispatcher(
            "whCommon",
            CommonChannel().apply {
                // The page supplies a url and a height, and the result is shown as a dialog
                // fragment.
                handler = { url, height ->
                    BrowserDialogFragment.showDialog(supportFragmentManager, url, height)
                }
            }
        )
        browserComponent?.addDispatcher(
            "newttsugc",
            TtsUgcDispatcher().apply {
                this.messenger = browserComponent
            }
        )
    }

    /**
     * Does nothing; it is called inside registerJsHandlers before the "newbrowse" dispatcher is
     * added.
     */
    fun preloadBrowser() {
    }

    /**
     * The title bar shows once scrolling passes the child top: scrollY 300 with childTop 250 gives
     * 50 > 0, so it is shown. The bottom bar switches to COMMENT when childTop is at or above the
     * offset: childTop 150 with offset 160 selects COMMENT.
     */
    fun onScrollPositionChanged(scrollInfo: ScrollInfo?) {
        scrollInfo?.let {
            if (it.scrollY - it.childTop > 0) {
                updateTitleBarState(true)
            } else {
                updateTitleBarState(false)
            }
            if (it.childTop <= commentListOffset) {
                bottomBar?.setMode(BottomBarMode.COMMENT)
            } else {
                bottomBar?.setMode(BottomBarMode.CONTENT)
            }
        }

    }

    override fun refresh() {
        mask?.visibility = View.GONE
    }

    /**
     * Wires the bar's callbacks and enables commenting only when a topic id exists, but leaves the
     * bar hidden; onH5DataReady makes it visible.
     */
    fun setupCommentBar() {
        bottomBar?.apply {
            onScrollToCommentList = {
                scrollToCommentOffset()
            }
            // Opening the comment dialog clears the current comment list controller.
            onShowCommentDialogCallback = {
                commentListController?.clear()
            }
            val hasTopic = (commentParams.topicId.isNotEmpty())
            setCommentEnabled(hasTopic)
            visibility = View.GONE
        }
    }

    /**
     * Unregisters the previous controller's reply events, then builds a fresh controller from
     * commentParams whose count updates go to the bottom bar.
     */
    fun showCommentList() {
        commentListController?.unregisterReplyEvents()
        val controller = CommentReplyView(this, commentParams).apply {
            updateListener = { count ->
                bottomBar?.setCommentCount(count)
            }
        }
        commentListController = controller
        commentListView = controller.getView()
        // Pads the list by the bottom bar height so its last items are not covered; with no list
        // view the padding is 0.
        val bottomSpacing = commentListView?.let {
            ViewUtils.getDimensionPixelSize(it, R.dimen.list_bottom_bar_height)
        } ?: 0 // 底部遮挡条
        commentListView?.setPadding(0, 0, 0, bottomSpacing)


        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        linkageLayout?.apply {
            // Children are marked not ready here; onH5DataReady marks them ready once page data
            // arrives.
            setIsChildrenReady(false)
            addView(commentListView, layoutParams)
            setTapInterceptFlingEnabled(true)
            addScrollListener(object : ScrollListener() {
                    override fun onScrollStateChanged(state: Int, scrollInfo: ScrollInfo?) {
                        if (needShowCommentList()) {
                            // 0: scrolling has stopped
                            if (state == 0) {
                                val rect = Rect()
                                commentListView?.getGlobalVisibleRect(rect)
                                // Exposure is reported only when the visible part of the list is
                                // taller than the bottom bar: 120px visible with a 100px bar
                                // reports, 80px does not.
                                if (rect.height() > (bottomBar?.let { ViewUtils.getViewHeight(it) } ?: 0)) {
                                    controller.reportPageExposure()
                                }
                            }
                        }
                    }

                    override fun onScrollChanged(scrollInfo: ScrollInfo?) {
                        onScrollPositionChanged(scrollInfo)
                    }
                })
        }
    }

    /**
     * Missing keys or a null bundle give an empty type and topic and a false scroll flag,
     * overwriting the previous values.
     */
    fun parseParams(params: Bundle?) {
        var topicId = params?.getString("topic_id", "") ?: ""
        val type = params?.getString("type", "") ?: ""
        pageType = type
        commentParams.topicId = topicId
        val scrollToComment: Boolean = params?.getBoolean("scrollToComment", false) ?: false
        this.scrollToComment = scrollToComment
    }

    /**
     * Subclass hook that runs before initView.
     */
    open fun initExtras() {}

    fun initView() {
        container = findViewById<ViewGroup>(R.id.browser_detail_container)

        /**** Title Bar ****/
        val statusBarH = ScreenInfo.getStatusBarHeight()
        val titleBarH = resources.getDimensionPixelSize(R.dimen.titlebar_min_height)

        titleBar = findViewById<View>(R.id.ctt_top_bar)
        titleBarDivider = findViewById(R.id.ctt_top_bar_divider)
        // The title bar spans the status bar plus its own height, e.g. 60 + 120 = 180px.
        val titleLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarH+titleBarH)
        titleBar?.layoutParams = titleLp
        mask = findViewById<View>(R.id.ctt_top_mask)
        val layoutParams = mask?.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.run {
            topMargin = statusBarH/2
        }
        mask?.layoutParams = layoutParams

        // Tapping the top mask closes the activity.
        mask?.setOnClickListener { finish() }

        val params = intent.getBundleExtra("params")
        // Params are parsed before the container is created so pageType and the topic id are known
        // when refreshCommentUi runs below.
        parseParams(params)
        putHostTag(params)
        val creator = ServiceLocator.get<BrowserContainerFactory>(BrowserContainerFactory.getServiceReference())
        // the third argument is left at its default value
        browserComponent = creator.createBrowserContainer(this, params, null,
            object : NoOpBrowserStatsReporter() {
                // Once loading starts, a list created earlier is asked to load; a new list
                // otherwise stays in its loading state.
                override fun reportStart() {
                    if (needShowCommentList()) {
                        commentListController?.loadMoreIfIdle()
                    }
                }
            }
        )
        val lps = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webViewLayout.apply {
            addView(browserComponent?.view, lps)
            // Requires the factory to have returned a container, otherwise the !! throws.
            setBrowserContainer(browserComponent!!)
        }

        /**** Detail page bottom bar ****/

        bottomBar = findViewById<CommunityBottomBarView>(R.id.community_bottombar)

        // Runs after bottomBar is found, since both branches use it.
        refreshCommentUi()
    }

    /**
     * Depends only on pageType; the topic id is only logged.
     */
    fun needShowCommentBar(): Boolean {
        LoggerLocator.getLogger().d("NewAppBrowser", "needShowCommentBar: type: $pageType, topicId: ${commentParams.topicId}")
        val isCommunity = (pageType == "community")
        return isCommunity
    }

    /**
     * Needs both a community page and a non-empty topic id.
     */
    fun needShowCommentList(): Boolean {
        LoggerLocator.getLogger().d("NewAppBrowser", "needShowCommentList: type: $pageType, topicId: ${commentParams.topicId}")
        return pageType == "community" && commentParams.topicId.isNotEmpty()
    }

    /**
     * Returns early when the state is unchanged. Showing also reveals the divider and mask, but
     * hiding only hides the title bar.
     */
    fun updateTitleBarState(shown: Boolean) {
        if (shown == commentBarShown) {
            return
        }
        commentBarShown = shown

        ViewUtils.setBackgroundColorRes(titleBar, R.color.mfqf_shabgak_normal)
        if (shown) {
            titleBar?.setOnClickListener(null)
            titleBar?.setEnabled(true)
            titleBarDivider?.setVisibility(View.VISIBLE)
            titleBar?.visibility = View.VISIBLE
            mask?.setVisibility(View.VISIBLE)
        } else {
            titleBar?.setEnabled(false)
            titleBar?.visibility = View.GONE
        }
    }

    /**
     * The bar is shown only on community pages, but commentParams is always overwritten with the
     * page data.
     */
    fun onH5DataReady(b: ChatRequest) {
        if (needShowCommentBar()) {
            LoggerLocator.getLogger().d("NewAppBrowser", "H5数据ready，初始化底bar")

            bottomBar?.apply {
                bindModel(b)
                setCommentEnabled(b.topicId.isNotEmpty())
                visibility = View.VISIBLE
            }
        }
        // The previous topic id is kept to tell whether a list already existed for this page.
        val old_topId = commentParams.topicId
        commentParams.nid = b.nid
        commentParams.extra = b.characterId
        commentParams.refName = b.promptId
        commentParams.topicId = b.topicId

         if (needShowCommentList()) {
             // A list is built only when no topic was known before; otherwise the existing one is
             // reused.
             if (old_topId.isEmpty()) {
                 showCommentList() // 如果未创建cmdlist时调用，创建后数据为loading状态，需外界调用loadMore触发列表刷新
                 linkageLayout?.notifyChildrenChanged()
             }
             linkageLayout?.setIsChildrenReady(true)
             if (scrollToComment) {
                 scrollToComment = false
                 // Posted to the list view so the scroll runs later from its message queue, after
                 // the just-added list can lay out.
                 commentListView?.post { scrollToCommentOffset() }
             }
         }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: status bar before the layout, initView before registerJsHandlers, which
        // needs the container.
        configureWindow(true)

        initStatusBar()
        setContentView(R.layout.browser_detail_activity)
        setActivityAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
            R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        allowEnterAnimation = true
        initExtras()
        initView()
        registerJsHandlers()

        with(FeedbackButtonHelper) { addFeedbackButton() }

        ActivityQueue.addActivity(this)
    }


    /**
     * Cancels long-image work, destroys the container and drops reply events before the activity
     * is removed from the queue.
     */
    override fun onDestroy() {
        pageController.cancelLongImage()
        browserComponent?.onDestroy()
        commentListController?.unregisterReplyEvents()
        ActivityQueue.removeActivity(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val params = intent?.getBundleExtra("params")
        val old_topicId = commentParams.topicId
        parseParams(params)
        // A different topic resets the scroll layout so the new page starts from the top.
        if (old_topicId != commentParams.topicId) {
            linkageLayout?.reset();
        }
        putHostTag(params)
        // The new params bundle is handed to the container's saveState.
        browserComponent?.saveState(params)
        refreshCommentUi()
    }

    /**
     * Any existing list view is removed before a new one is added, so the layout holds at most one
     * from this method.
     */
    fun refreshCommentUi() {
        if (needShowCommentBar()) {
            setupCommentBar()
        } else {
            bottomBar?.visibility = View.GONE
        }
        if (needShowCommentList()) {
            commentListView?.let { linkageLayout?.removeView(it) }
            showCommentList()
        } else {
            commentListView?.let {
                linkageLayout?.removeView(it)
            }
        }
        linkageLayout?.notifyChildrenChanged()
    }

    /**
     * The container is paused before the duration tracker ends its flow.
     */
    override fun onPause() {
        browserComponent?.onPause()
        statsTracker.endFlow()
        super.onPause()
    }

    override fun onResume() {
        // The container resumes before the duration tracker starts its flow.
        browserComponent?.onResume()
        statsTracker.startFlow()
        super.onResume()

    }

    /**
     * Menu clicks from the "newbrowse" dispatcher go to pageController, built lazily at the first
     * click if not yet created.
     */
    @JvmField
    var paramsListener: MenuListener = object : MenuListener {
        override fun onMenuClick(paramsObj: JSONObject) {
            pageController.postOnUiThread(paramsObj)
        }
    }
}
