@file:JvmName("ToastAlwaysKt")

package app.ui.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows the string as a short toast every time it is called, with no check of what was shown
 * before.
 */
fun showToastByIdAlways(context: Context, @StringRes resId: Int) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastByIdAlwaysOn")
fun Context.showToastByIdAlways(@StringRes resId: Int) {
    showToastByIdAlways(this, resId)
}
