@file:JvmName("ToastKt")

package app.ui.util

import com.wantalk.dralatec.R

import android.content.Context
import androidx.annotation.StringRes
import app.link.bridge.FlagLocator
import com.baidu.android.ext.widget.toast.ToastLocation
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.NetWorkUtils

/**
 * 检查网络状态，不可用时显示网络错误提示
 *
 * @param context 上下文
 * @return Boolean 网络是否可用
 */
fun checkNetwork(context: Context): Boolean {
    // When the check fails the user is already shown the network error toast, so callers that get
    // false need not show their own message.
    if (!NetWorkUtils.i()) {
        showNetworkErrorToast(context)
        return false
    }
    return true
}

/**
 * 显示 Toast（支持StringRes资源ID）
 *
 * @param resId 字符串资源ID
 */
fun showToast(context: Context, @StringRes resId: Int) {
    // getText keeps any styled spans in the resource string; getString would drop them.
    UniversalToast.makeText(context, context.getText(resId))
        .o(ToastLocation.BOTTOM) // 设置 Toast 位置为底部
        .show()
}

/**
 * 显示 Toast（支持StringRes资源ID，可控制时长）
 *
 * @param resId 字符串资源ID
 * @param isLongDuration 是否使用长时长
 */
fun showToast(context: Context, @StringRes resId: Int, isLongDuration: Boolean) {
    UniversalToast.makeText(context, context.getText(resId))
        .q(isLongDuration)
        .o(ToastLocation.BOTTOM)
        .show()
}

/**
 * 显示 Toast（支持CharSequence）
 *
 * @param text Toast 显示的文本内容
 */
fun showToast(context: Context, text: CharSequence) {
    UniversalToast.makeText(context, text)
        .o(ToastLocation.BOTTOM) // 设置 Toast 位置为底部
        .show()
}

/**
 * 显示 Toast（支持自定义时长）
 *
 * @param text Toast 显示的文本内容
 * @param isLongDuration 是否使用长时长，默认为 false
 */
fun showToast(context: Context, text: String, isLongDuration: Boolean = false) {
    UniversalToast.makeText(context, text)
        .q(isLongDuration)
        .o(ToastLocation.BOTTOM)
        .show()
}

/**
 * 仅在 FlagLocator 开启时显示 Toast
 *
 * @param text Toast 显示的文本内容
 */
fun showDebugToast(context: Context, text: CharSequence) {
    // When FlagLocator.isEnabled() is false the text is dropped silently; nothing is logged.
    if (FlagLocator.isEnabled()) {
        showToast(context, text)
    }
}

/**
 * 显示网络错误提示 Toast
 *
 * @param context Context 实例，用于获取资源和显示 Toast
 */
fun showNetworkErrorToast(context: Context) {
    // Goes through showErrorToast so all error toasts share one path; getString drops any styling
    // in the resource.
    showErrorToast(context, context.resources.getString(R.string.network_error_msg))
}

/**
 * 显示 Toast（总是显示，不检查 Flag）
 *
 * @param resId 字符串资源ID
 */
fun showToastAlways(context: Context, @StringRes resId: Int) {
    // Same result as showToast(context, resId); neither path checks a flag.
    showToast(context, resId)
}

/**
 * 显示错误 Toast
 *
 * @param text Toast 显示的文本内容
 */
fun showErrorToast(context: Context, text: CharSequence) {
    // Shown the same way as a plain showToast: bottom position, default duration.
    showToast(context, text)
}
