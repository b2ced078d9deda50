/*
 * Login guide panel for the "task_guide" scene that switches between a history-login layout
 * (avatar, history title and subtitle) and an other-login layout (plain title), then adjusts
 * margins and constraints to match. layoutType selects between two layout strategies. The value 1
 * sets bottom margins on the button container, and any other value rewires the constraints of the
 * share one-key view inside otherLoginParent when that parent is set. Login outcomes from the base
 * component re-enable the view and go either to the base handlers or to mLoginCallback, which is
 * lateinit and checked with isInitialized before each use.
 */
package com.baidu.searchbox.account.component

import com.wantalk.dralatec.R

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.pass.biometrics.base.utils.DensityUtil
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.params.LoginParams
import com.baidu.searchbox.config.AppConfig
import login.HistoryPayload
import login.OneKeyLoginResult
import ui.ServiceLocator
import appcontext.AppContextHolder

open class AccountTaskGuideView : AccountBaseComponent {
    private var otherLoginParent: ConstraintLayout? = null
    val otherLoginView: View?
        get() = otherLoginLayout
    var mButtonLayout: FrameLayout? = null
    var mShareFailedSwitchOnekeyListener: (() -> Unit)? = null
    private lateinit var mLoginCallback: LoginResultListener
    private var mHistoryPanel: View? = null
    private var layoutType: Int = 0

    protected constructor() : super(null)

    override val loginScene: String
        get() = "task_guide"

    /**
     * Re-enables the view on both paths. The history payload is used only when it is non-null,
     * successful and available. Otherwise the callback, when set, receives -1.
     */
    override fun onLoginSuccess(historyPayload: HistoryPayload?) {
        this.isEnabled = true
        if (historyPayload != null && historyPayload.isSuccess() && historyPayload.isAvailable) {
            super.onLoginSuccess(historyPayload)
            mShareFailedSwitchOnekeyListener?.invoke()
        } else if (::mLoginCallback.isInitialized) {
            mLoginCallback.onLoginResult(-1)
        }
    }

    /**
     * A failure result that still reports success goes to the base failure handler. Anything else,
     * including null, falls back to onLoginSuccess with lastHistoryPayload, which reports -1 when
     * that payload is unusable.
     */
    override fun onLoginFailure(oneKeyLoginResult: OneKeyLoginResult?) {
        this.isEnabled = true
        if (oneKeyLoginResult != null && oneKeyLoginResult.isSuccess()) {
            super.onLoginFailure(oneKeyLoginResult)
            mShareFailedSwitchOnekeyListener?.invoke()
        } else {
            onLoginSuccess(lastHistoryPayload)
        }
    }

    /**
     * The animated flag is ignored and the panel disappears at once.
     */
    override fun hideGuide(animated: Boolean) {
        visibility = View.GONE
    }

    override fun showHistoryLoginPanel() {
        if (AppConfig.isDebug()) {
            Log.d("AccountTaskGuideView", "show history login panel")
        }
        showGuidePanel()
    }

    /**
     * Shows the plain title and hides the history widgets, then lays out the view again for the
     * other-login state.
     */
    override fun showOtherLoginPanel(animated: Boolean) {
        visibility = View.VISIBLE
        mHistoryPanel?.visibility = View.GONE
        historySubtitleView?.visibility = View.GONE
        historyTitleView?.visibility = View.GONE
        avatarView?.visibility = View.GONE
        titleView?.visibility = View.VISIBLE
        updateLayoutMargins(animated)
    }

    override fun showGuidePanel() {
        visibility = View.VISIBLE
        mHistoryPanel?.visibility = View.VISIBLE
        historySubtitleView?.visibility = View.VISIBLE
        historyTitleView?.visibility = View.VISIBLE
        avatarView?.visibility = View.VISIBLE
        titleView?.visibility = View.GONE
        (avatarView?.hierarchy)?.setPlaceholderImage(R.drawable.account_icon_default)
        updateBottomMargins()
    }

    override fun applyTheme() {
        super.applyTheme()
        // In light style the titles use normal weight, the subtitle gets 4dp top and 11dp bottom
        // margins, and the history panel background gets a translucent fill when it is a
        // GradientDrawable. Otherwise both titles are set bold.
        if (styleConfig?.run { lightStyle } ?: false) {
            titleView.paint.isFakeBoldText = false
            historyTitleView.paint.isFakeBoldText = false
            val params = historySubtitleView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = DeviceUtils.ScreenInfo.dp2px(historySubtitleView.context, 4F)
            params.bottomMargin = DeviceUtils.ScreenInfo.dp2px(historySubtitleView.context, 11F)
            historySubtitleView.layoutParams = params
            // parseColor throws on a malformed string; -1 marks a failed parse, so in that case
            // the panel fill is left as it is.
            val grey = try {
                Color.parseColor("#0A000000")
            } catch (e: Exception) {
                -1
            }
            if (grey != -1) {
                (mHistoryPanel?.background as? GradientDrawable)?.setColor(grey)
            }
        } else {
            titleView.setTypeface(null, Typeface.BOLD)
            historyTitleView.setTypeface(null, Typeface.BOLD)
        }
    }

    fun isOtherViewVisible() = otherView?.visibility == View.VISIBLE

    fun updateLayoutMargins(animated: Boolean) {
        if (layoutType == 1) {
            // The button bottom margin is 92dp when the other view is visible, with that view's
            // top margin set to 20dp, or 10dp when animated. It is 81dp otherwise.
            val height = if (isOtherViewVisible()) {
                val params = otherView?.layoutParams as? ViewGroup.MarginLayoutParams
                params?.topMargin = DensityUtil.dp2px(if (!animated) 20F else 10F)
                92F
            } else {
                81F
            }
            val btnParams = mButtonLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            btnParams?.bottomMargin = DeviceUtils.ScreenInfo.dp2px(AppContextHolder.getAppContext(), height)
        } else {
            val parent = otherLoginParent
            if (parent != null) {
                // Cloning first keeps the parent's other constraints. The share one-key view then
                // loses its bottom anchor and is pinned below other_login_layout.
                val constraintSet = ConstraintSet()
                constraintSet.apply {
                    clone(parent)
                    clear(R.id.account_sapi_guide_share_onekey, ConstraintSet.BOTTOM)
                    connect(R.id.account_sapi_guide_share_onekey, ConstraintSet.TOP, R.id.other_login_layout, ConstraintSet.BOTTOM)
                }
                constraintSet.applyTo(parent)
            }
            // The other-login layout's top margin is 21dp, or 10dp when animated, if the other
            // view is visible, and 30dp otherwise.
            if (isOtherViewVisible()) {
                val otherViewLp = otherLoginLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                otherViewLp?.topMargin = DensityUtil.dp2px(if (!animated) 21F else 10F)
            } else {
                val otherViewLp = otherLoginLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                otherViewLp?.topMargin = DensityUtil.dp2px(30F)
            }
        }
    }

    fun updateBottomMargins() {
        if (layoutType == 1) {
            val btnParams = mButtonLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            btnParams?.bottomMargin = DeviceUtils.ScreenInfo.dp2px(AppContextHolder.getAppContext(), 73F)
            // Elvis binds tighter than &&, so this needs both light style and a visible other
            // view. The 9dp is added to the existing top margin rather than replacing it.
            if (styleConfig?.lightStyle ?: false && isOtherViewVisible()) {
                val btnParams = otherView?.layoutParams as? ViewGroup.MarginLayoutParams
                btnParams?.topMargin += DensityUtil.dp2px(9F)
            }
        } else {
            val parent = otherLoginParent
            if (parent != null) {
                // Pins the share one-key view between the bottom of account_with_history_parent
                // and the bottom of close_btn.
                val constraintSet = ConstraintSet()
                constraintSet.apply {
                    clone(parent)
                    connect(R.id.account_sapi_guide_share_onekey, ConstraintSet.TOP, R.id.account_with_history_parent, ConstraintSet.BOTTOM)
                    connect(R.id.account_sapi_guide_share_onekey, ConstraintSet.BOTTOM, R.id.close_btn, ConstraintSet.BOTTOM)
                }
                constraintSet.applyTo(parent)
            }
            // The other-login layout's top margin is 11dp when the other view is visible, and 20dp
            // otherwise.
            if (isOtherViewVisible()) {
                val otherViewParams = otherLoginLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                otherViewParams?.topMargin = DensityUtil.dp2px(11F)
            } else {
                val otherViewParams = otherLoginLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                otherViewParams?.topMargin = DensityUtil.dp2px(20F)
            }
        }
    }

    override fun prepareLogin(params: LoginParams?) {
        if (params != null) {
            // Turns off the toast for logins started from this panel before the base preparation
            // runs.
            params.showToast = false
        }
        super.prepareLogin(params)
    }

    override fun onRelease() {
    }

    override fun autoLoginCheck() {
        val isLogined = (ServiceLocator.getService<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)).isLogin(0)
        // An account that is already logged in reports 0 at once, when a callback is set, and skips
        // the base check.
        if (isLogined) {
            if (::mLoginCallback.isInitialized) {
                mLoginCallback.onLoginResult(0)
            }
        } else {
            super.autoLoginCheck()
        }
    }

}
