package app.browser3

import android.graphics.Bitmap

interface BitmapCallback {
    /**
     * Implementations get a bitmap typed non-null, so no null check is needed.
     */
    fun onBitmap(bitmap: Bitmap)
}
