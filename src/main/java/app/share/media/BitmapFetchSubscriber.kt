/*
 * Turns a Fresco bitmap request into a result for a waiting coroutine. The caller passes in a
 * cancellable continuation, and whichever callback fires first resumes it. Failure and
 * cancellation resume with null, and a usable bitmap resumes with a mutable copy.
 */
package app.share.media

import android.graphics.Bitmap
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber as BitmapDataSubscriber
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Fresco 位图异步加载订阅器。
 */
internal class BitmapFetchSubscriber(
    private val continuation: CancellableContinuation<Bitmap?>
) : BitmapDataSubscriber() {

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        // isActive is checked before each resume, so a continuation that was already cancelled or
        // resumed is left alone.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onNewResultImpl(bitmap: Bitmap?) {
        // A null or recycled bitmap gives null. Otherwise the copy keeps its own config, or
        // ARGB_8888 when the config is null.
        val result = if (bitmap != null && !bitmap.isRecycled) {
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            bitmap.copy(config, true)
        } else {
            null
        }

        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
