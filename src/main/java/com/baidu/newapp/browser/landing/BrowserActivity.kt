/*
 * Hosts a full-screen page viewer. It reads a params bundle from the launching intent, gets a
 * BrowserContainer from a factory found through ServiceLocator, and places the container's view in
 * contentContainer under a configurable top bar, with a back/forward bar added to the bottom of
 * the top_bar layout. Stats callbacks from the container drive the title text, the bottom bar's
 * visibility and a one-time display report. A NewBrowseDispatcher registered as "newbrowse" can
 * push a JSON string into paramsStr, and back actions then show an ActionSheetDialog whose
 * positive button finishes the activity through DialogCallback. The setup steps in onCreate rely
 * on each other's results, so their order matters.
 */
package com.baidu.newapp.browser.landing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.newapp.browser.container.ui.BrowserNavigationView
import com.baidu.searchbox.widget.TipWidget
import com.wantalk.dralatec.R
import app.dialog2.ActionListener
import app.dialog2.ActionSheetDialog
import app.link.bridge.LoggerLocator
import org.json.JSONException
import org.json.JSONObject
import app.ui.util.DialogManager
import app.stats2.LightFrameReport
import app.scheme.dispatch2.InfoListener
import app.scheme.dispatch2.NewBrowseDispatcher
import ui.ServiceLocator
import app.view2.BrowserContainer
import app.view2.BrowserContainerFactory
import app.view2.NoOpBrowserStatsReporter
import app.view2.TouchListener

open class BrowserActivity : BaseActivity() {

    /**
     * Taken from the bundle's "url" key, or empty when the bundle or key is missing; the default
     * title is derived from it and it appears in log lines.
     */
    var url: String = ""

    /**
     * Bundle from the intent's "params" extra; initView passes it unchanged to the container
     * factory, so it must be read first.
     */
    var params: Bundle? = null

    private val topBar: RelativeLayout by lazy { findViewById(R.id.top_bar) }
    private val contentContainer: RelativeLayout by lazy { findViewById(R.id.containerLayout) }
    private val topBarWrapper: RelativeLayout by lazy { findViewById(R.id.top_bar_wrapper) }

    private val backButton: View by lazy { findViewById(R.id.back_btn) }
    private val closeButton: View by lazy { findViewById(R.id.close_btn) }
    private val shareButton: View by lazy { findViewById(R.id.share_btn) }
    private val titleView: TextView by lazy {
        (findViewById(R.id.title_text) as TextView)
    }

    var browserContainer: BrowserContainer? = null
    private var navigationView: BrowserNavigationView? = null

    /**
     * Cleared by onFirstPageLoaded, so the display report is sent once per activity instance.
     */
    private var firstPageLoad = true

    /**
     * Read by updateTopBarLayout: "back" shows closeButton and hides backButton, and any other
     * non-empty value does the reverse.
     */
    var topLeftBtnType = ""
    var hideTopBar = false
    var hideBottomBar = false
    /**
     * Stays true only when the bundle gives no title; then titles reported by the container
     * replace the title text.
     */
    var autoTitle = true
    var paramsStr = ""

    /**
     * Every callback replaces the stored dialog params, which a back press then shows. An empty
     * string clears them, so later back presses close normally.
     */
    val paramsListener = object : InfoListener {
        override fun onInfo(paramsStr: String) {
            this@BrowserActivity.paramsStr = paramsStr
            if (paramsStr.isNotEmpty()) {
                finish(false)
            }
        }
    }

    /**
     * When "linear", contentContainer is placed below top_bar_wrapper; any other value leaves the
     * layout's own placement.
     */
    var topBarLayoutType = "linear"

    /**
     * parseIntentParams must come before initView, which uses params and topBarLayoutType.
     * initView must come before updateTopBarLayout, which sets navigationView's visibility, and
     * before sendNewBrowseEvent, which needs the container. bindClickListeners comes last because
     * it checks the close button's visibility, which updateTopBarLayout sets. The tip widget and
     * animations are set before the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        disableSlideFinish(true)
        showLoadingDialog()
        applyEnterAnimation()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        parseIntentParams()
        initView()
        updateTopBarLayout()
        sendNewBrowseEvent()
        bindClickListeners()
        allowEnterAnimation = true
    }

    /**
     * Registers the dispatcher so the container can deliver dialog params to paramsListener. It
     * does nothing when initView produced no container, and subclasses may override it.
     */
    open fun sendNewBrowseEvent() {
        if (browserContainer ==null)return
        browserContainer?.let {
            val dispatcher = NewBrowseDispatcher()
            dispatcher.setInfoListener(paramsListener)
            it.addDispatcher("newbrowse", dispatcher)
        }
        return
    }

    /**
     * Builds a non-cancelable, textless, auto-dismissing TipWidget in the c_28ccc0 color and hands
     * it to the base class through setTipWidget.
     */
    fun showLoadingDialog() {
        val color = ContextCompat.getColor(this, R.color.c_28ccc0)
        val widget = TipWidget(this)
        val builder = TipWidget.Config.Builder()
        builder.setCancelable(false).setShowText(false).setAutoDismiss(true).setColor(color).setStyle(1)
        widget.config = builder.build()
        setTipWidget(widget)
    }

    /**
     * The "bottomEnterAni" extra selects the bottom slide-in/slide-out pair and sets
     * bottomEnterAnimation. Otherwise the four horizontal slide animations are used.
     */
    fun applyEnterAnimation() {
        if (intent.getBooleanExtra("bottomEnterAni", false)) {
            setActivityAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
            bottomEnterAnimation = true
        } else {
            setActivityAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
    }

    /**
     * Only request code 1000 is forwarded to the container, without the code itself. Other codes
     * reach the base class only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> browserContainer?.onActivityResult(resultCode, data)
        }
    }

    /**
     * Each permission result is forwarded to the container. The base class implementation is not
     * called here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        browserContainer?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The container is destroyed and the navigation callback cleared after the base class has done
     * its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        browserContainer?.onDestroy()
        navigationView?.clearCallback()
        LoggerLocator.getLogger().d("NewAppBrowser", "[全屏]浏览框架onDestroy，" +
                " url: $url, title: $title")
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * The window token comes from the focused view, so with nothing focused the keyboard is left
     * as is.
     */
    fun hideKeyboard() {
        val focusView = currentFocus
        val token = focusView?.windowToken
        val inputMethod = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (token != null && inputMethod != null) {
            inputMethod.hideSoftInputFromWindow(token, 0)
        }
    }

    /**
     * Back first walks the container's history. Only at its start does the params dialog get a
     * chance, and the activity closes normally only when no dialog was shown.
     */
    override fun onBackPressed() {
        val container = browserContainer
        if (container != null && container.canGoBack()) {
            container.goBack()
        } else {
            if (!showParamsDialog()){
                super.onBackPressed()
            }
        }
    }

    /**
     * Returns true only when a dialog was shown, which callers use to skip closing. paramsStr must
     * parse as a JSON object with non-empty "title" and "positiveTxt"; a missing "icon" or "name"
     * becomes an empty string. For example {"title":"Leave?","positiveTxt":"OK"} shows a dialog,
     * while "{}" or text that is not JSON returns false.
     */
    fun showParamsDialog(): Boolean {
        if (paramsStr.isEmpty())return false
        val json = try {
            JSONObject(paramsStr)
        }catch (e:JSONException){
            return false
        }
        val icon = json.optString("icon")
        val nm = json.optString("name")
        val title = json.optString("title")
        val positiveTxt = json.optString("positiveTxt")
        if (title.isNotEmpty() && positiveTxt.isNotEmpty()){
            val dialog = ActionSheetDialog(this)
            dialog.iconUrl = icon
            dialog.message = nm
            dialog.topText = title
            dialog.middleText = positiveTxt
            dialog.actionListener = DialogCallback(this)
            DialogManager.show(dialog, this)
            return true
        }else{
            return false
        }
    }

    /**
     * backButton skips the container's history and goes straight to the dialog or finish, whereas
     * closeButton first steps back through history. The close listener is attached only if
     * closeButton is already visible, as decided by updateTopBarLayout. The share listener is
     * empty.
     */
    fun bindClickListeners() {
        backButton.setOnClickListener {
            LightFrameReport.reportCloseClick()
            if (showParamsDialog()) {
                return@setOnClickListener
            }
            finish()
        }
        shareButton.setOnClickListener { }
        if (closeButton.visibility == View.VISIBLE) {
            closeButton.setOnClickListener {
                val container = browserContainer
                if (container != null && container.canGoBack()) {
                    browserContainer?.goBack()
                } else {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * The stats reporter refreshes the bottom bar after page, click, cancel, event and error
     * reports. It updates the title when autoTitle allows and sends the first-load report; failure
     * and visibility reports are ignored.
     */
    fun initView() {
        val creator = ServiceLocator.get<BrowserContainerFactory>(BrowserContainerFactory.getServiceReference())
        browserContainer = creator.createBrowserContainer(this, params, null, object : NoOpBrowserStatsReporter() {

            override fun reportPage(url: String?) {
                updateNavigationState()
            }

            override fun reportFailure(url: String?, code: Int?, msg: String?) {
            }

            override fun reportError(url: String?, code: Int?, msg: String?) {
                updateNavigationState()
                LightFrameReport.reportDisplay(url, false)
            }

            override fun reportClick(url: String?) {
                updateNavigationState()
            }

            override fun reportShow(title: String?) {
                if (autoTitle && title != null) {
                    titleView.text = title
                    LoggerLocator.getLogger().d("NewAppBrowser", "[全屏]浏览框架更改标题，" +
                            "title: $title")
                }
            }

            override fun reportCancel(from: String?) {
                updateNavigationState()
            }

            override fun reportEvent(name: String?) {
                updateNavigationState()
            }

            override fun reportLoad(url: String?) {
                onFirstPageLoaded(url)
            }

            override fun reportVisibility(visible: Boolean) {

            }
        })

        // Enabling touch hides the bottom bar, and disabling it recomputes the bar from the
        // history state.
        browserContainer?.setTouchListener(object : TouchListener {
            override fun setTouchEnabled(enable: Boolean) {
                if (enable) {
                    if (!(navigationView != null && navigationView!!.visibility == View.GONE)) {
                        navigationView?.visibility = View.GONE
                    }
                } else {
                    updateNavigationState()
                }
            }

            override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

            override fun onTouchEvent(e: MotionEvent?): Boolean = false
        })

        // The container view fills contentContainer. In linear mode, contentContainer itself is
        // moved below the top bar wrapper.
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        if (topBarLayoutType == "linear") {
            (contentContainer.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.BELOW, R.id.top_bar_wrapper)
        }
        browserContainer?.view.let {
            contentContainer.addView(it, layoutParams)
        }

        initNavigationView()
    }

    /**
     * The bar is 48dp tall, converted with the display density (144 px at density 3), and is
     * aligned to the bottom of topBar. Its buttons move the container forward or back.
     */
    fun initNavigationView() {
        navigationView = BrowserNavigationView(topBar.context).apply {
            setBackgroundColor(Color.WHITE)
            setCallback(object : BrowserNavigationView.NavigationCallback {
                override fun onForwardClick() {
                    browserContainer?.goForward()
                }

                override fun onBackClick() {
                    browserContainer?.goBack()
                }
            })
        }

        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        topBar.addView(navigationView, layoutParams)
    }

    fun parseIntentParams() {
        params = intent.getBundleExtra("params")
        url = params?.getString("url") ?: ""
        params?.let {
            hideTopBar = it.getBoolean("isHideTopBar", false)
            hideBottomBar = it.getBoolean("isHideBottomBar", false)
            // Templating turns a missing key into the text "null". That value is non-empty and not
            // "back", so updateTopBarLayout shows backButton.
            topLeftBtnType = "${it.getString("topLeftBtnType")}"
            topBarLayoutType = it.getString("topBarLayoutType", "linear")
        }

        shareButton.visibility = if (params?.getBoolean("share", false) == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        var title = params?.getString("title")
        title = if (title.isNullOrEmpty()) {
            val host = Uri.parse(url).host
            getDomainName(host ?: "")
        } else {
            autoTitle = false
            title
        }
        titleView.text = title
        LoggerLocator.getLogger().d("NewAppBrowser", "[全屏]打开全屏浏览框架，" +
                " url: $url, title: ${params?.getString("title")}")
    }

    /**
     * Keeps the last two dot-separated labels, so "m.example.com" gives "example.com". A host with
     * no dot, including an empty one, splits into one label and yields an empty string.
     */
    fun getDomainName(host: String): String {
        val labels = host.split(".")
        val length = labels.size
        if (length < 2) {
            return ""
        }
        return labels[length - 2] + "." + labels[length - 1]
    }

    fun onFirstPageLoaded(url: String?) {
        // Only the first loaded page is reported
        if (firstPageLoad) {
            firstPageLoad = false
            LightFrameReport.reportDisplay(url, true)
        }
    }

    /**
     * With hideBottomBar set, the bar stays hidden whatever the history. Otherwise it shows only
     * when the container can move in some direction: back true and forward false shows it and
     * passes (true, false) to setButtonsEnabled. A missing container counts as having no history.
     */
    fun updateNavigationState() {
        if (hideBottomBar) {
            if (!(navigationView != null && navigationView!!.visibility == View.GONE)) {
                navigationView?.visibility = View.GONE
            }
            return
        }
        val navView = navigationView ?: return
        val canGoBack = browserContainer?.canGoBack() ?: false
        val canGoForward = browserContainer?.canGoForward() ?: false

        if (!canGoBack && !canGoForward) {
            navView.visibility = View.GONE
        } else {
            navView.visibility = View.VISIBLE
            navView.setButtonsEnabled(canGoBack, canGoForward)
        }
    }

    /**
     * Pushes the top bar wrapper down by the status bar height and sizes it to top_bar_height. An
     * empty topLeftBtnType leaves both buttons as the layout defines them.
     */
    fun updateTopBarLayout() {
        val statusHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
        val topBarHeight = resources.getDimensionPixelSize(R.dimen.top_bar_height)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topBarHeight)
        layoutParams.topMargin = statusHeight
        topBarWrapper.layoutParams = layoutParams
        topBarWrapper.visibility = if (hideTopBar) View.GONE else View.VISIBLE
        navigationView?.visibility = if (hideBottomBar) View.GONE else View.VISIBLE
        if (topLeftBtnType.isNotEmpty()) {
            if (topLeftBtnType == "back") {
                closeButton.visibility = View.VISIBLE
                backButton.visibility = View.GONE
            } else {
                closeButton.visibility = View.GONE
                backButton.visibility = View.VISIBLE
            }
        }
    }

    companion object
}

/**
 * A positive click finishes the activity after 200 ms on the UI thread. A negative click does
 * nothing here.
 */
class DialogCallback(private val activity: BrowserActivity) : ActionListener {
    override fun onNegativeClick() {

    }

    override fun onPositiveClick() {
        UiThreadUtils.runOnUiThread(Runnable { activity.finish() }, 200L)
    }
}
