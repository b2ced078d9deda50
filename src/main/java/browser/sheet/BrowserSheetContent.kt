/*
 * Hosts a web container inside a FrameLayout and passes close requests from the page back to the
 * host. onCreateView builds the frame, setupWebView creates the container from url and
 * heightRatio, and registerBridge attaches a CommonChannel under the name "whCommon" whose
 * callback invokes closeCallback. The pause, resume and destroy callbacks are forwarded to the
 * container. url, heightRatio and closeCallback must be set before the view is created.
 */
package browser.sheet

import com.wantalk.dralatec.R

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.chat.landing3.LandingBgFragment
import app.ui.view.intDpToPx
import app.view2.BrowserContainer
import app.view2.NoOpBrowserStatsReporter
import com.baidu.searchbox.ng.browser.NgWebView
import com.baidu.dralatec.widget.CommonStatusView.Config
import app.channel.CommonChannel
import ui.error.StatusController

class BrowserSheetContent : LandingBgFragment() {

    var closeCallback: (() -> Unit)? = null
    var url: String = ""
    /**
     * Used when the host never sets a ratio.
     */
    var heightRatio: Float = 0.5f

    private val extras = mutableMapOf<String, Any>()
    private var webContainer: BrowserContainer? = null
    private var container: FrameLayout? = null
    private val jsBridge = CommonChannel()
    /**
     * 20 dp is converted to pixels once, when the fragment is constructed.
     */
    private val radius = intDpToPx(20)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.container = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }
        // setupWebView must come first: registerBridge attaches to webContainer, and with the
        // order reversed the safe call would skip the bridge silently.
        setupWebView()
        registerBridge()
        return this.container
    }

    fun setupWebView() {
        // The bundle carries the URL and loading options to the container; the status controller
        // shows the error text without a button.
        webContainer = WebHostView(
            requireContext(),
            Bundle().apply {
                putString("url", url)
                putInt("timeout", 20)
                putBoolean("h5HandleHideLoading", true)
            },
            StatusController(
                requireContext(),
                Config(
                    errorTips = resources.getString(R.string.error_message),
                    errorTipColor = Color.parseColor("#99000000"),
                    showButton = false
                )
            ),
            WebEventAdapter()
        )


        // Same formula as the dialog window, so with a 2000 px screen and ratio 0.5 the web view
        // is 1000 px tall.
        val layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, (resources.displayMetrics.heightPixels * heightRatio).toInt())
        // Rounding applies only when the root view is an NgWebView: the top corners are rounded
        // and the bottom ones stay square, because the sheet sits at the screen bottom.
        val webView = (webContainer?.rootView as? NgWebView)
        webView?.setRadius(radius, radius, 0f, 0f)
        container?.addView(webContainer?.view, layoutParams)
    }

    fun registerBridge() {
        // If no close callback was set, a close request from the page does nothing.
        jsBridge.callback = {
            closeCallback?.invoke()
        }
        webContainer?.addDispatcher("whCommon", jsBridge)
    }

    /**
     * Every report goes to the base reporter except reportStart, which is dropped.
     */
    private class WebEventAdapter : NoOpBrowserStatsReporter() {
        override fun reportStart() {
        }

        override fun reportEvent(eventId: String) {
            super.reportEvent(eventId)
        }

        override fun reportLoad(time: String?) {
            super.reportLoad(time)
        }

        override fun reportError(error: String?, code: Int?, errorType: String?) {
            super.reportError(error, code, errorType)
        }

        override fun reportFailure(error: String?, code: Int?, errorType: String?) {
            super.reportFailure(error, code, errorType)
        }
    }

    /**
     * The container is released in onDestroy rather than onDestroyView, so it lives as long as the
     * fragment itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        webContainer?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webContainer?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webContainer?.onResume()
    }

    override fun clearCache() {
        extras.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
