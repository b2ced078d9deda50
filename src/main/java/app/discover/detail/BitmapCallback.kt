/*
 * Single-method callback through which a caller is handed a Bitmap.
 */
package app.discover.detail

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmap(bitmap: Bitmap)
}
