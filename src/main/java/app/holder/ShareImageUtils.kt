/*
 * Prepares images for sharing: it encodes bitmaps as PNG or as JPEG under a byte limit, wraps a
 * file in a FileProvider content URI with read access granted, and loads a decoded bitmap from a
 * URL as a suspend call. fetchDecodedBitmap hands the Fresco data source to FrescoBitmapCallback,
 * which resumes the coroutine with a copied bitmap or null.
 */
package app.holder

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import appcontext.AppContextHolder
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.common.ImageDecodeOptions as DecodeOptionsBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine

object ShareImageUtils {

    /**
     * With recycle set, the input bitmap is recycled after encoding, so the caller must not draw
     * or reuse it afterwards.
     */
    fun bitmapToPngBytes(bitmap: Bitmap, recycle: Boolean): ByteArray {
        val bytes: ByteArray = ByteArrayOutputStream().use { byteArrayOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            if (recycle) {
                bitmap.recycle()
            }

            byteArrayOutputStream.toByteArray()
        }
        return bytes
    }

    fun compressBitmapToSize(bitmap: Bitmap, maxBytes: Long): ByteArray {
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream)
            if (byteArrayOutputStream.toByteArray().size > maxBytes) {
                // First scale estimated from the size ratio, then shrink by 0.8 until it fits
                val scale =
                    Math.sqrt(maxBytes.toDouble() / byteArrayOutputStream.toByteArray().size)
                        .toFloat()
                val matrix: Matrix = Matrix()
                matrix.setScale(scale, scale)
                var scaledBitmap = Bitmap.createBitmap(
                    bitmap,
                    0, 0, bitmap.width, bitmap.height, matrix, true
                )
                byteArrayOutputStream.reset()
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                while (byteArrayOutputStream.toByteArray().size > maxBytes) {
                    byteArrayOutputStream.reset()
                    matrix.setScale(0.8f, 0.8f)
                    val previousBitmap = scaledBitmap
                    scaledBitmap = Bitmap.createBitmap(
                        previousBitmap, 0, 0,
                        previousBitmap.width, previousBitmap.height, matrix, true
                    )
                    // Only intermediate bitmaps are recycled here; the caller's bitmap never is.
                    if (previousBitmap !== scaledBitmap && previousBitmap !== bitmap) {
                        previousBitmap.recycle()
                    }
                    scaledBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        byteArrayOutputStream
                    )
                }
                scaledBitmap.recycle()
            }
            // When the quality-85 JPEG already fits, those bytes are returned and the bitmap is
            // left unscaled.
            return byteArrayOutputStream.toByteArray()
        }
    }

    fun getShareUri(file: File?): Uri? {
        // Returns null for a null or missing file, an empty authority, or any exception, such as
        // getUriForFile rejecting a path outside the provider's configured roots.
        if (file == null || !file.exists()) {
            return null
        }
        try {
            val shareAuthority =getShareAuthority()
            if (TextUtils.isEmpty(shareAuthority)) {
                return null
            }
            val uriForFile =
                FileProvider.getUriForFile(
                    AppContextHolder.getAppContext().getApplicationContext(),
                    shareAuthority!!, file
                )
            // Lets the named package read this URI.
            AppContextHolder.getAppContext().grantUriPermission(
                "com.tencent.mm",
                uriForFile,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            return uriForFile
        } catch (e: Exception) {

        }
        return null
    }
    
    /**
     * The authority is the package name plus a fixed suffix and must match a FileProvider
     * registered by the app, or getUriForFile throws.
     */
    fun getShareAuthority(): String? {
        return AppContextHolder.getAppContext().getPackageName() + ".newappshare.provider"
    }

    /**
     * A null url returns null without suspending; forcing a static image with the preview frame
     * decodes only one frame of an animated image.
     */
    suspend fun fetchDecodedBitmap(url: String?): Bitmap? =
        if (url == null) null else suspendCancellableCoroutine { continuation ->
            val imageDecodeOptions = DecodeOptionsBuilder.newBuilder()
                .setForceStaticImage(true).setDecodePreviewFrame(true).build()
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(imageDecodeOptions)
                .build()

            val dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(request, AppContextHolder.getAppContext())
            val callback = FrescoBitmapCallback(continuation)
            // CallerThreadExecutor runs the callback on whichever thread delivers the result, so
            // the continuation resumes on that thread.
            dataSource.subscribe(callback, CallerThreadExecutor.getInstance())
        }
}
