/*
 * Saves pictures to the public gallery in two steps: createImageUri gives a uri to write to, and
 * markUriComplete publishes what was written. On Android 10 and later the uri is a MediaStore row
 * inserted with IS_PENDING 1 and later set to 0. Earlier, it points to a file under the public
 * Pictures folder, which is handed back through the array slot and later passed to the media
 * scanner. The name's extension picks both the compress format and the MIME type.
 */
package app.share4

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Saving pictures into the gallery: a pending MediaStore entry (Android 10+) or a file under Pictures. */
object ImageStoreUtils {

    /** The uri to write the picture to; before Android 10 the file goes into [file]'s first slot. */
    @JvmStatic
    fun createImageUri(resolver: ContentResolver, displayName: String, file: Array<File?>): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType(displayName))
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            // A failed insert gives null rather than throwing.
            return runCatching { resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) }.getOrNull()
        }
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!dir.exists() && !dir.mkdirs()) return null
        val target = File(dir, displayName)
        // The caller needs this File later for markUriComplete, so the array must have at least
        // one slot.
        file[0] = target
        return Uri.fromFile(target)
    }

    @JvmStatic
    fun getCompressFormat(displayName: String): Bitmap.CompressFormat = when {
        // The extension tests ignore case, so "a.PNG" is PNG, while "a.gif" falls through to JPEG.
        displayName.endsWith(".png", true) -> Bitmap.CompressFormat.PNG
        @Suppress("DEPRECATION")
        displayName.endsWith(".webp", true) -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    /** Publishes the written picture: clears the pending flag, or has the media scanner index the file. */
    @JvmStatic
    fun markUriComplete(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        } else if (file != null) {
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        }
    }

    private fun mimeType(displayName: String) = when (getCompressFormat(displayName)) {
        Bitmap.CompressFormat.PNG -> "image/png"
        Bitmap.CompressFormat.JPEG -> "image/jpeg"
        else -> "image/webp"
    }
}
