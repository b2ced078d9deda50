package app.browser3

import android.graphics.Bitmap

interface BitmapCallback {
    /**
     * Called with the fetched bitmap, or with null after a failure or cancellation.
     */
    fun onBitmapLoaded(bitmap: Bitmap?)
}
