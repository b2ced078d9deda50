/*
 * Checks connectivity and interprets a response's errno, posting either a login or a
 * verification-mode switch as a cancelable task when the errno calls for one.
 */
package app.net2

import com.baidu.android.util.connect.NetWorkUtils
import app.async2.postCancelable
import app.feature.LoginCheckerProvider
import app.json.JsonUtils
import app.account.AccountServiceLocator
import appcontext.AppContextHolder

fun isNetworkConnected(): Boolean = NetWorkUtils.isConnected(AppContextHolder.getAppContext())

/**
 * Returns true only when loginService allows the errno; the login itself runs later, on the posted
 * task.
 */
fun handleLoginErrno(url: String, errno: Int?): Boolean {
    val shouldLogin = AccountServiceLocator.loginService.isAllowed(errno)
    if (shouldLogin) {
        postCancelable {
            AccountServiceLocator.loginService.login(AppContextHolder.getAppContext(), url)
        }
        return true
    }
    return false
}

/**
 * Reads the integer errno field from the JSON body. Login handling is tried first, and
 * verification is checked only when login did not claim the errno.
 */
fun checkResponseErrno(url: String, body: String?): Boolean {
    val wanResJson = body?.let { JsonUtils.toJsonObject(it) }
    val errno = JsonUtils.getInt(wanResJson, "errno")
    if (handleLoginErrno(url, errno)) {
        return true
    }
    if (handleVerifyErrno(url, errno)) {
        return true
    }
    return false
}

/**
 * Follows the same pattern as handleLoginErrno, but switches mode through the feature callback
 * instead of logging in.
 */
fun handleVerifyErrno(url: String, errno: Int?): Boolean {
    val shouldVerify = LoginCheckerProvider.featureCallback.isVerifyErrno(errno)
    if (shouldVerify) {
        postCancelable {
            LoginCheckerProvider.featureCallback.switchMode(AppContextHolder.getAppContext())
        }
        return true
    }
    return false
}
