package util

import android.content.res.Resources

/**
 * Converts dp to pixels with the display density of the device.
 */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
