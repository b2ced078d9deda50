/*
 * Fetches an image from a URL via BitmapUtils, saves it to a file as PNG, and reports the result
 * to a DownloadCallback. download does this on the calling thread. enqueueDownload names the file
 * by a hash of the URL and posts a DownloadTask to the elastic executor only when that file is
 * missing or forceDownload is set.
 */
package image.download

import android.graphics.Bitmap
import android.text.TextUtils
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt
import crypto.DigestUtils
import imaging.BitmapUtils
import appcontext.AppContextHolder
import java.io.File

object ImageDownloader {

    val DEBUG = AppConfig.isDebug()

    fun download(url: String, filePath: String, downloadCallBack: DownloadCallback) {
        decodeAndSave(url, filePath, downloadCallBack)
    }

    fun enqueueDownload(
        url: String,
        dirPath: String?,
        forceDownload: Boolean,
        downloadCallBack: DownloadCallback
    ) {
        var filePath: String

        val fileName = if (!TextUtils.isEmpty(url)) hashUrlToFileName(url) else null
        // A null name, from an empty URL or a failed hash, ends the call without ever invoking the
        // callback.
        if (TextUtils.isEmpty(fileName)) {
            return
        }

        val imgFile = File(dirPath, fileName)
        if (!imgFile.exists() || forceDownload) {
            filePath = imgFile.absolutePath
            ExecutorUtilsExt.postOnElastic(
                DownloadTask(url, filePath, downloadCallBack),
                "download_img_task",
                3
            )
        }
    }

    /**
     * Only OutOfMemoryError is caught and reported as onFailure; other throwables propagate to the
     * caller.
     */
    private fun decodeAndSave(url: String, filePath: String, downloadCallBack: DownloadCallback) {
        try {
            var bitmap = BitmapUtils.loadBitmap(AppContextHolder.getAppContext(), 1, url)
            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, filePath, 100, Bitmap.CompressFormat.PNG)
                downloadCallBack.onSuccess(bitmap, filePath)
            } else {
                downloadCallBack.onFailure()
            }
        } catch (e: OutOfMemoryError) {
            downloadCallBack.onFailure()
        }
    }

    /**
     * Equal URLs always give equal names because the digest is taken over the UTF-8 bytes; returns
     * null on empty input or when hashing throws.
     */
    private fun hashUrlToFileName(url: String): String? {
        if (!TextUtils.isEmpty(url)) {
            try {
                return DigestUtils.hashToString(url.toByteArray(Charsets.UTF_8), false)
            } catch (ex: Exception) {
                if (DEBUG) {
                    ex.printStackTrace()
                }
            }
        }
        return null
    }
}
