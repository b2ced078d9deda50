/*
 * Handles logging out, the retry and login prompts, and checking user auth with the account
 * service. logoutToDiscovery builds on logout, then posts a refresh event and opens the home
 * screen on the discovery tab. showRetryDialog and showLoginDialog share loginDialog, so a second
 * prompt is skipped while one is still showing. requestUserAuth shows a loading dialog, asks
 * UserAuthManager for auth, and picks one of these outcomes from the result before dismissing the
 * loading dialog.
 */
package account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import account.auth.UserAuthManager
import account.auth.UserAuthModel
import account.settings.AppSettings
import appcontext.AppContextHolder
import app.activitynav.ActivityNavigator
import event.ChatRefreshEvent
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.ILoginResultListener
import com.baidu.searchbox.account.data.UserAccountActionItem
import com.baidu.searchbox.account.params.LogoutParams
import com.baidu.searchbox.appframework.BdBoxActivityManager
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.wantalk.dralatec.R
import ui.ServiceLocator
import ui.alert.AlertDialogBuilder
import ui.alert.LoginCallback
import ui.dialog.DialogShower
import ui.loading.LoadingDialog
import util.log.Logger

object AccountUtils {

    /**
     * The lookup runs on the first read of accountManager and is then cached; NONE mode takes no
     * lock.
     */
    private val accountManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager?
    }

    /**
     * Null only when the lookup returns null, in which case logout does nothing.
     */
    val accountManager: BoxAccountManager? by accountManagerLazy

    /**
     * src is recorded in the native logout action, so each caller can tag its own reason.
     */
    fun logout(src: String) {
        Logger.getInstance().d("account", "login out $src")
        accountManager?.i(
            LogoutParams.Builder()
                .setLogoutSrc(
                    UserAccountActionItem(
                        UserAccountActionItem.UserAccountAction.LOGOUT,
                        UserAccountActionItem.UserAccountType.NATIVE, src
                    )
                ).build()
        )
    }

    /**
     * logout runs first, then a ChatRefreshEvent(false) is posted, then the home activity opens on
     * the discovery tab.
     */
    fun Context.logoutToDiscovery(src: String) {
        logout(src)
        BdEventBus.getDefault().post(ChatRefreshEvent(false))
        val bundle = Bundle()
        bundle.putString("current_tab", "discovery")
        startHomeActivity(this@logoutToDiscovery, bundle)
    }

    private fun startHomeActivity(context: Context, bundle: Bundle) {
        val intent = Intent()
        // The class is given as a string, so a wrong name is not caught at compile time.
        intent.setClassName(context, "com.baidu.wanhua.home.MainActivity")
        intent.putExtras(bundle)
        ActivityNavigator.startActivity(context, intent)
    }

    /**
     * Holds the last dialog from either prompt method so that both can check whether one is still
     * on screen.
     */
    var loginDialog: AlertDialogBuilder? = null

    fun showRetryDialog() {
        val activity = BdBoxActivityManager.getRealTopActivity() ?: return
        // A prompt that is still showing blocks a new one, so the retry and login dialogs never
        // stack.
        if (loginDialog?.isShowing == true) return
        val dialog = AlertDialogBuilder(activity).apply {
            title = activity.getString(R.string.common_verify_account_fail_title)
            message = activity.getString(R.string.common_verify_account_fail_content)
            buttonStyle = 2131100963
            callback = object : LoginCallback {
                override fun onNegativeClick() {
                }

                override fun onPositiveClick() {
                }
            }
        }
        DialogShower.show(dialog, activity)
        // Stored after showing, so the next call's isShowing check sees this dialog.
        loginDialog = dialog
    }

    fun showLoginDialog(listener: ILoginResultListener?) {
        val activity = BdBoxActivityManager.getRealTopActivity() ?: return
        if (loginDialog?.isShowing == true) return
        val dialog = AlertDialogBuilder(activity).apply {
            title = activity.getString(R.string.common_account_not_smart_device_title)
            message = activity.getString(R.string.common_account_not_smart_device_content)
            buttonStyle = 2131100963
            callback = object : LoginCallback {
                override fun onNegativeClick() {
                }

                override fun onPositiveClick() {
                    // The caller's listener goes to the login helper, so it is notified through
                    // login rather than by requestUserAuth.
                    AppSettings.getLoginHelper().login(listener)
                }
            }
        }
        DialogShower.show(dialog, activity)
        loginDialog = dialog
    }

    fun requestUserAuth(requestCode: Int, listener: ILoginResultListener?) {
        // Null when there is no top activity; the later dismiss calls then do nothing through the
        // safe call.
        val dialog = BdBoxActivityManager.getRealTopActivity()?.let {
            LoadingDialog(it).apply {
                setMessage(R.string.common_verifying_account)
                show()
            }
        }
        UserAuthManager.requestAuth(fun(userAuthModel: UserAuthModel) {
            // For example, state 1 gives the retry prompt and a logout, with no listener call; any
            // other state with code 0 gives the login prompt and a logout; otherwise the listener
            // gets requestCode.
            when (userAuthModel.state) {
                1 -> {
                    showRetryDialog()
                    AppContextHolder.getContext()?.logoutToDiscovery("Auth")
                }

                else -> when (userAuthModel.code) {
                    0 -> {
                        showLoginDialog(listener)
                        AppContextHolder.getContext()?.logoutToDiscovery("Auth")
                    }

                    else -> listener?.onResult(requestCode)
                }
            }
            // Runs after every branch, so the loading dialog closes whichever outcome was taken.
            dialog?.dismiss()
        }, {
            // On this path the user is logged out and the listener gets -1 instead of requestCode.
            AppContextHolder.getContext()?.logoutToDiscovery("Auth")
            listener?.onResult(-1)
            dialog?.dismiss()
        })
    }
}
