/*
 * Shows chat toasts centred on screen through UniversalToast in the chat landing style. The
 * resource-id overloads get their text with Context.getText and pass it to the CharSequence
 * overload, which skips null or empty text. The network check and the ToastUtils object go through
 * that same path.
 */
package chat.toast

import com.wantalk.dralatec.R

import android.content.Context
import com.baidu.android.ext.widget.toast.ToastLocation
import com.baidu.android.ext.widget.toast.ToastUIStyle
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.NetWorkUtils

/**
 * Returns false after toasting the given message when NetWorkUtils.j returns false; otherwise
 * returns true and shows nothing.
 */
internal fun checkNetworkOrToast(context: Context, toastMsgResId: Int): Boolean {
    return if (!NetWorkUtils.j(context)) {
        showToast(context, context.getText(toastMsgResId))
        false
    }
    else {
        true
    }
}

fun showTheaterModeToast(context: Context, isTheaterMode: Boolean) {
    val message: String
    if (isTheaterMode) {
        message = context.resources.getString(R.string.chat_stage_hint)
    }
    else {
        message = context.resources.getString(R.string.chat_stage_recover)
    }
    // Uses the same builder chain as showToast(context, CharSequence), but without its empty-text
    // check.
    UniversalToast.makeText(context, message).o(ToastLocation.MIDDLE).w(ToastUIStyle.CHAT_LANDING).q(true).show()
}

internal fun showToast(context: Context, msgId: Int) {
    showToast(context, context.getText(msgId))
}

/**
 * JvmName is needed because the extension compiles to showToast(Context, Int), which would clash
 * with the function above.
 */
@JvmName("showToastOn")
internal fun Context.showToast(msgId: Int) = showToast(this, msgId)
internal fun showToast(context: Context, msg: CharSequence?) {
    if (msg.isNullOrEmpty()) {
        return
    }
    UniversalToast.makeText(context, msg).o(ToastLocation.MIDDLE)
            .w(ToastUIStyle.CHAT_LANDING).q(true).show()
}

/** Java-style entry for callers outside this file; shows the toast as the functions above do. */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        // The call is fully qualified because a plain showToast here would resolve to this method
        // and call itself forever.
        chat.toast.showToast(context, resId)
    }
}
