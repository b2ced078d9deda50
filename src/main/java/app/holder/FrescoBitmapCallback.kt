/*
 * Turns a Fresco bitmap subscription into a result for a suspended coroutine. A usable bitmap
 * resumes the continuation with a mutable copy of it, while failure, cancellation, or a null or
 * recycled bitmap resume it with null.
 */
package app.holder

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber as BitmapDataSubscriber
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class FrescoBitmapCallback(val continuation: CancellableContinuation<Bitmap?>) :
    BitmapDataSubscriber() {

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        // The isActive check skips resuming once the coroutine was cancelled or already resumed,
        // since a second resume throws.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            // A null config falls back to ARGB_8888 for the copy.
            val copy: Bitmap =
                if ((bitmap.config == null)) bitmap.copy(Bitmap.Config.ARGB_8888, true)
                else bitmap.copy(
                    bitmap.config,
                    true
                )
            if (continuation.isActive) {
                continuation.resume(copy)
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
