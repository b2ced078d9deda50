/*
 * Turns bitmap subscriber events into ImageLoadCallback calls: a usable bitmap becomes onSuccess
 * with a mutable copy, and a data-source failure becomes onFailure.
 */
package app.imagedialog

import android.graphics.Bitmap
import com.facebook.datasource.DataSource
import imageloading.BitmapResultSubscriber

class CallbackBitmapSubscriber(private val callback: ImageLoadCallback) : BitmapResultSubscriber() {

    override fun onNewBitmap(bitmap: Bitmap?) {
        // A null or recycled bitmap is dropped, and neither callback fires.
        if (bitmap != null && !bitmap.isRecycled) {
            // Hands a mutable copy to the callback
            val copy = if (bitmap.config != null) {
                bitmap.copy(bitmap.config, true)
            } else {
                bitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
            callback.onSuccess(copy)
        }
    }

    override fun onDataSourceFailure(dataSource: DataSource<*>) {
        callback.onFailure()
    }
}
