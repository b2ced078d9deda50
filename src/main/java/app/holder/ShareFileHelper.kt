/*
 * Saves a bitmap as a JPEG in a share folder under the external cache directory, or under the
 * internal cache when no external one is available. saveBitmapToShareDir gets the folder from
 * getShareDirectory and returns the written file's absolute path, or null on any failure.
 */
package app.holder

import android.graphics.Bitmap
import appcontext.AppContextHolder
import java.io.File
import java.io.FileOutputStream
import textutil.StringUtils

object ShareFileHelper {

    fun getShareDirectory(): String? {
        val externalCacheDir =
            AppContextHolder.getAppContext().getExternalCacheDir() ?: AppContextHolder.getAppContext().getCacheDir()
        val file = File(externalCacheDir, "share")
        if (!file.exists() && !file.mkdir()) {
            return null
        }
        return file.absolutePath
    }

    fun saveBitmapToShareDir(bitmap: Bitmap): String? {
        val shareDirectory = getShareDirectory()
        if (shareDirectory == null || StringUtils.isBlank(shareDirectory)) {
            return null
        }
        val file = File(shareDirectory)
        if (!file.exists()) {
            file.mkdir()
        }

        // The name is the current millisecond, so two saves in the same millisecond write the same
        // file.
        val imageFile =
            File(file, "${System.currentTimeMillis()}.jpg")
        val saved = runCatching {
            FileOutputStream(imageFile).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            }

        }.getOrDefault(false)
        // A thrown exception also yields false, and the partial file is removed.
        if (!saved) {
            imageFile.delete()
            return null
        }

        return imageFile.absolutePath
    }
}
