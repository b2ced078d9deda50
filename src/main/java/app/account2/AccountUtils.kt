/*
 * Manages the account session: looking up the account manager, logging out, running the auth check
 * and showing the guest-mode dialogs. authenticate shows a loading dialog on the top activity,
 * then runs checkAuthAsync. A banned or unauthorized result shows one of two action sheets, then
 * logs out and returns to the main screen. A passing result records authorization and watermark in
 * AuthState, notifies the listener and posts login init to an elastic thread. Both dialog methods
 * share the loginDialog field, so a new sheet is skipped while the previous one is still showing.
 */
package app.account2

import account.bridge.AuthState
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.account.AccountServiceLocator
import appcontext.AppContextHolder
import app.dialog2.ActionListener
import app.dialog2.ActionSheetDialog
import app.event.LoginEvent
import app.feature.LoginCheckerProvider
import app.link.bridge.LoggerLocator
import com.baidu.android.util.android.ActivityUtils
import app.share.auth.checkAuthAsync
import app.ui.util.DialogManager
import app.widget.LoadingDialog
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.ILoginResultListener
import com.baidu.searchbox.account.data.UserAccountActionItem
import com.baidu.searchbox.account.params.LogoutParams
import com.baidu.searchbox.appframework.BdBoxActivityManager
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import com.wantalk.dralatec.R
import com.baidu.wanhua.message.ImSdkManager
import login.RequestManager
import ui.ServiceLocator

object AccountUtils {

    /**
     * The manager is looked up once on first access and then cached, including a null result;
     * LazyThreadSafetyMode.NONE adds no synchronization around that first lookup.
     */
    private val accountManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager?
    }
    /**
     * Returns null when the service locator returns null, so every caller here uses safe calls on
     * the result.
     */
    fun getAccountManager(): BoxAccountManager? {
        return accountManagerLazy.value
    }

    /**
     * Posts a ContainerClickListener as a task named "login_init" with the argument 3; in this
     * object it is only reached from the passing branch of authenticate.
     */
    fun initLoginAsync() {
        ExecutorUtilsExt.postOnElastic(
            ContainerClickListener(),
            "login_init",
            3
        )
    }

    fun initIm() {
        ImSdkManager.initialize()
    }

    /**
     * Builds LogoutParams that tag the action as a native logout carrying src, passes them to the
     * manager, then resets AuthState; the reset runs even when no manager is available.
     */
    fun logout(src: String) {
        LoggerLocator.getLogger().d("account", "login out $src")
        val logoutParams = LogoutParams.Builder()
            .setLogoutSrc(
                UserAccountActionItem(
                    UserAccountActionItem.UserAccountAction.LOGOUT,
                    UserAccountActionItem.UserAccountType.NATIVE,
                    src
                )
            )
            .build()
        getAccountManager()?.j(logoutParams)
        AuthState.reset()
    }

    /**
     * Runs logout first, then posts LoginEvent(false), then opens the main activity on the
     * "discovery" tab, and finally notifies the request and login-checker layers.
     */
    fun Context.logoutAndGoHome(src: String) {
        logout(src)
        BdEventBus.getDefault().post(LoginEvent(false))
        startMainActivity(this, Bundle().apply {
            putString("current_tab", "discovery")
        })

        // Read after logout has already run; an empty string is passed when the manager or its
        // boxAccount is null.
        RequestManager.get().onLoginStateChanged(false, getAccountManager()?.boxAccount?.bduss ?: "")
        LoginCheckerProvider.get().onLogout()
    }

    /**
     * Builds an explicit intent that names the main activity by class-name string and carries the
     * bundle as extras.
     */
    private fun startMainActivity(context: Context, bundle: Bundle) {
        val intent = Intent()
        intent.setClassName(context, "com.baidu.dralatec.home.MainActivity")
        intent.putExtras(bundle)
        ActivityUtils.startActivitySafely(context, intent)
    }

    /**
     * Returns without showing anything when there is no top activity or when the sheet held in
     * loginDialog is still showing.
     */
    fun showConfirmDialog() {
        val activity = BdBoxActivityManager.getRealTopActivity() ?: return
        if (loginDialog != null && loginDialog?.isShowing == true) {
            return
        }
        // Stored before showing, so a second call made while this sheet is up hits the guard above
        // and returns.
        loginDialog = ActionSheetDialog(activity).apply {
            iconRes = R.drawable.icon_wow
            message = activity.getString(R.string.fm_guest_backstorage_mode_guide)
            topText = activity.getString(R.string.fm_guest_privacy_gestures_mode)
            middleText = activity.getString(R.string.fm_guest_i_see)
            actionListener = ConfirmDialogListener()
            DialogManager.show(this, activity)
        }
    }

    /**
     * Uses the same guard and layout as showConfirmDialog with different texts; only the negative
     * button acts, starting login with the given listener.
     */
    fun showLoginDialog(listener: ILoginResultListener?) {
        val activity = BdBoxActivityManager.getRealTopActivity() ?: return
        if (loginDialog != null && loginDialog?.isShowing == true) {
            return
        }
        loginDialog = ActionSheetDialog(activity).apply {
            iconRes = R.drawable.icon_wow
            message = activity.getString(R.string.fm_guest_backstorage_mode_guide)
            topText = activity.getString(R.string.fm_guest_ideal_experience)
            middleText = activity.getString(R.string.fm_guest_back_to_login)
            actionListener = LoginDialogListener(listener)
            DialogManager.show(this, activity)
        }
    }

    /**
     * Checks the user's auth state; a banned or unauthorized user is logged out and shown a dialog.
     */
    fun authenticate(resultCode: Int, loginListener: ILoginResultListener?) {
        // A loading dialog exists only when there is a top activity; otherwise dialog is null and
        // the later dismiss calls are skipped by ?..
        val dialog = BdBoxActivityManager.getRealTopActivity()?.let {
            LoadingDialog(it).also { dialog ->
                dialog.showTip(R.string.authenticating)
                dialog.show()
            }
        }
        // ban is checked before hasAuth, so ban=1 with hasAuth=1 still takes the banned path; each
        // failing branch shows its sheet first and then logs out.
        checkAuthAsync({ userAuthModel ->
            if (userAuthModel.ban == 1) {
                showConfirmDialog()
                AppContextHolder.getContext()?.let {
                    it.logoutAndGoHome("Auth")
                }
            } else if (userAuthModel.hasAuth == 0) {
                showLoginDialog(loginListener)
                AppContextHolder.getContext()?.let {
                    it.logoutAndGoHome("Auth")
                }
            } else {
                // AuthState is updated before the listener receives resultCode, and login init is
                // scheduled only on this path.
                AuthState.setAuthorized(true)
                AuthState.setWatermark(userAuthModel.watermark)
                loginListener?.onResult(resultCode)
                initLoginAsync()
            }
            dialog?.dismiss()
        }, {
            // On a failed check the user is logged out and the listener receives -1 instead of
            // resultCode.
            AppContextHolder.getContext()?.let {
                it.logoutAndGoHome("Auth")
            }
            loginListener?.onResult(-1)
            dialog?.dismiss()
        })
    }

    /**
     * Only initializes IM; login init is triggered separately by a successful authenticate.
     */
    fun init() {
        initIm()
    }

    /**
     * Holds the last sheet created by either dialog method; nothing in this object clears it on
     * dismiss.
     */
    private var loginDialog: ActionSheetDialog? = null

    /**
     * Both callbacks are empty, so this sheet only informs the user.
     */
    private class ConfirmDialogListener : ActionListener {
        override fun onPositiveClick() {

        }

        override fun onNegativeClick() {

        }

    }

    /**
     * The nullable listener is passed unchanged to the login call.
     */
    private class LoginDialogListener(private val listener: ILoginResultListener?) : ActionListener {
        override fun onPositiveClick() {

        }

        override fun onNegativeClick() {
            AccountServiceLocator.getInstance().login(listener)
        }

    }

}
