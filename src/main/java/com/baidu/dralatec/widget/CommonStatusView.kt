/*
 * Switches one frame between a loading view and an error view, both inflated from one layout and
 * wired to callbacks when the frame is built. The show methods keep the two exclusive: showLoading
 * hides the error, and either error method cancels and hides the loading view. setConfig pushes
 * the error settings into the error view at once and also stores them. showError and
 * showErrorWithConfig read the stored config later to decide the icon, the tip colour and text,
 * and whether the retry button is shown.
 */
package com.baidu.dralatec.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class CommonStatusView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    public  var errorCallback: CommonErrorView.ErrorCallback? = null
    private var config: Config? = null

    fun setConfig(config: Config) {
        this.config = config
        this.errorView.setStyle(config.errorBgStyle)
        this.errorView.setErrorTips(config.errorTips)
        this.errorView.setErrorIcon(config.errorIconResource)
        this.errorView.setRetryText(config.retryText)
        // A tip colour of 0 means unset, so the error view keeps its current colour.
        if (config.errorTipColor != 0) {
            this.errorView.setErrorTipsColor(config.errorTipColor)
        }
        if (!config.showErrorIcon) {
            this.errorView.hideErrorIcon()
        }
        if (!config.showButton) {
            // This only hides the button; the show methods reapply its visibility from the stored
            // config each time.
            this.errorView.retryView.visibility = View.GONE
        }
    }
    private val extras = mutableMapOf<Any, Any>()
    public lateinit var loadingView: CommonLoadingView
    lateinit var errorView: CommonErrorView

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.common_status_view, this, true)
        this.loadingView = this.findViewById(R.id.loading)
        this.errorView = this.findViewById(R.id.error)
        // The loading and error children must exist in the inflated layout before these
        // assignments, or the lateinit fields stay unset.
        this.loadingView.callback = LoadingCallback(this)
        this.errorView.callback = RetryCallback(this)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this frame becoming GONE counts, not INVISIBLE or a child's change, and it stops
        // the animation from running unseen.
        if (this == changedView && visibility == View.GONE) {
            this.loadingView.cancelLoading()
        }
    }

    public fun isLoadingShowing(): Boolean {
        return this.loadingView.visibility == View.VISIBLE
    }

    public fun showLoading() {
        this.errorView.visibility = View.GONE
        this.loadingView.visibility = View.VISIBLE
        // A repeated showLoading is harmless because startLoading skips an animation that is
        // already running.
        this.loadingView.startLoading()
    }

    public fun hideLoading() {
        this.loadingView.cancelLoading()
        this.loadingView.visibility = View.GONE
    }

    public fun isErrorShowing(): Boolean {
        return this.errorView.visibility == View.VISIBLE
    }

    public fun showError(forFetching: Boolean) {
        this.loadingView.cancelLoading()
        this.loadingView.visibility = View.GONE
        // The icon and text are chosen here on every call, so the icon resource and tips from
        // setConfig are replaced: true gives the network icon with the fetching text, and false
        // gives the content icon with the general text.
        if (forFetching) {
            this.errorView.setErrorIcon(R.drawable.common_error_network)
            this.errorView.setErrorTips(getContext().getResources().getString(R.string.common_status_error_fetching))
        } else {
            this.errorView.setErrorIcon(R.drawable.common_error_content)
            this.errorView.setErrorTips(getContext().getResources().getString(R.string.common_status_error_text))
        }
        // A null config makes the comparison true, so the icon is shown; only an explicit false
        // keeps it hidden.
        if (config?.showErrorIcon != false) {
            this.errorView.showErrorIcon()
        }
        this.errorView.visibility = View.VISIBLE
        this.errorView.retryView.visibility = if (config?.showButton != false) View.VISIBLE else View.GONE
    }

    public fun showErrorWithConfig(forFetching: Boolean) {
        this.loadingView.cancelLoading()
        this.loadingView.visibility = View.GONE
        // Unlike showError, the icon is always hidden here, and config tips take priority over the
        // defaults.
        this.errorView.hideErrorIcon()
        // Without a config the tips fall back to black
        if (this.config == null || this.config!!.errorTipColor != 0) {
            this.errorView.setErrorTipsColor(if (this.config != null) this.config!!.errorTipColor else View.MEASURED_STATE_MASK)
        } else {
            // A config whose colour is 0 restores the error view's default tip style instead of
            // setting a colour.
            this.errorView.resetTipsStyle()
        }
        // Null or empty config tips fall back to the string resource picked by forFetching.
        if (this.config == null || this.config!!.errorTips.isNullOrEmpty()) {
            if (forFetching) {
                this.errorView.setErrorTips(getContext().getResources().getString(R.string.common_status_error_fetching))
            } else {
                this.errorView.setErrorTips(getContext().getResources().getString(R.string.common_status_error_text))
            }
        } else {
            this.errorView.setErrorTips(this.config!!.errorTips)
        }
        this.errorView.visibility = View.VISIBLE
        this.errorView.retryView.visibility = if (config?.showButton != false) View.VISIBLE else View.GONE
    }

    public fun hideError() {
        this.errorView.visibility = View.GONE
    }

    fun setStyle(style: Int) {
        this.errorView.setStyle(style)
    }

    /**
     * The defaults give the network icon, no custom text, colour 0 as unset, and both the icon and
     * the retry button shown.
     */
    data class Config(var errorBgStyle: Int = 0, var errorIconResource: Int = R.drawable.common_error_network,
                      var retryText: String? = null, var errorTips: String? = null, var errorTipColor: Int = 0,
                      var showErrorIcon: Boolean = true, var showButton: Boolean = true)
}
