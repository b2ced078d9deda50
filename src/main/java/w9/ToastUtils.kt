/*
 * Shows the given text as a short Android toast from the given context.
 */
package w9

import android.content.Context
import android.widget.Toast

/**
 * Short text toasts.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, text: CharSequence) {
        // The toast is not kept, so callers cannot cancel or reuse it.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
