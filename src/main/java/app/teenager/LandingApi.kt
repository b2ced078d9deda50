/*
 * Wraps the teenager-mode request functions so that the caller's success and error callbacks run
 * inside postCancelable rather than directly from the request's completion. On error, the code
 * first logs an action name, the error code, the message and the raw response at debug level under
 * a fixed tag. It then passes only the ValueLabel on to the caller.
 */
package app.teenager

import app.async2.postCancelable
import app.link.bridge.LoggerLocator
import app.value.ValueLabel
import re0.SecretExistData
import re0.SetSecretData

/**
 * Puts errorInfo's value (the code) and label (the message) into one line with the raw response,
 * which prints as null when there is none.
 */
internal fun logError(action: String, errorInfo: ValueLabel, resp: String?) {
    LoggerLocator.getLogger().d(
        "IxvaTraRequest",
        "$action error code is ${errorInfo.value}, msg is ${errorInfo.label}, resp is $resp"
    );
}

/** 退出青少年模式 */
internal fun requestSetPassword(
    password: String,
    sucCallback: () -> Unit,
    onError: ((ValueLabel) -> Unit)?
) {
    setPassword(password, sucCallback = {
        postCancelable {
            sucCallback()
        }
    }, onError = { errorInfo, resp ->
        postCancelable {
            logError("reqModeExit", errorInfo, resp)
            // onError is optional, so with a null handler the error is only logged.
            onError?.invoke(errorInfo)
        }
    })
}

/** 检查青少年模式密码是否存在 */
internal fun requestCheckPasswordExist(
    sucCallback: (SecretExistData) -> Unit,
    onError: ((ValueLabel) -> Unit)?
) {
    checkPasswordExist({
        postCancelable {
            sucCallback(it)
        }
    }, { errorInfo, resp ->
        postCancelable {
            logError("reqSecretExist", errorInfo, resp)
            onError?.invoke(errorInfo)
        }
    })
}

/** 设置青少年模式密码 */
internal fun requestResetPassword(
    password: String,
    sucCallback: (SetSecretData) -> Unit,
    onError: ((ValueLabel) -> Unit)?
) {
    resetPassword(password, {
        postCancelable {
            sucCallback(it);
        }
    }, { errorInfo, resp ->
        postCancelable {
            logError("reqSecretSet", errorInfo, resp)
            onError?.invoke(errorInfo)
        }
    })
}
