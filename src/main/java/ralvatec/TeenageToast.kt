/*
 * Shows teenage-mode messages as long toasts in the middle of the screen. The resource variant
 * resolves the text and then delegates; null or empty text shows nothing.
 */
package ralvatec

import android.content.Context
import com.baidu.android.ext.widget.toast.ToastLocation
import com.baidu.android.ext.widget.toast.UniversalToast

/*
 * 青少年模式使用Toast方式
 */

fun showToastResource(context: Context, resId: Int) {
    val sequence = context.getText(resId)
    showToast(context, sequence)
}

fun showToast(context: Context, text: CharSequence?) {
    if (text.isNullOrEmpty()) return
    UniversalToast.makeText(context, text)
            .setLocation(ToastLocation.MIDDLE)
            .setDurationIsLong(true)
            .show()
}
