/*
 * Writes bitmaps as JPEG files into a "share" folder inside the app cache. The external cache is
 * used when present, and the internal cache when it is null. saveBitmapToShareDir finds the folder
 * through getShareDirectory. It returns the new file's absolute path, or null if the folder or the
 * write fails.
 */
package app.share.media

import android.graphics.Bitmap
import appcontext.AppContextHolder
import java.io.File

/**
 * 分享图片缓存工具类。
 */
object ShareImageFiles {

    /**
     * 获取分享图片缓存目录。
     */
    @JvmStatic
    fun getShareDirectory(): String? {
        val cacheDir = AppContextHolder.getAppContext().externalCacheDir
            ?: AppContextHolder.getAppContext().cacheDir
        val shareDir = File(cacheDir, "share")
        // Gives null only when the folder is missing and mkdir fails.
        return if (shareDir.exists() || shareDir.mkdir()) shareDir.absolutePath else null
    }

    /**
     * 保存位图到分享图片目录。
     */
    @JvmStatic
    fun saveBitmapToShareDir(bitmap: Bitmap): String? {
        val dirPath = getShareDirectory()
        if (dirPath.isNullOrBlank()) {
            return null
        }

        val shareDir = File(dirPath)
        if (!shareDir.exists()) {
            shareDir.mkdir()
        }

        // The name is the current millisecond clock value plus ".jpg".
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val targetFile = File(shareDir, fileName)
        // Any exception while opening or writing counts as false, and so does compress returning
        // false. In both cases the partial file is deleted and null is returned.
        val saved = runCatching {
            targetFile.outputStream().use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            }
        }.getOrDefault(false)
        if (!saved) {
            targetFile.delete()
            return null
        }
        return targetFile.absolutePath
    }
}
