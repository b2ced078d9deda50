package image.download

import android.graphics.Bitmap

/** The outcome of an ImageDownloader download: the picture and the file it was saved to, or a failure. */
interface DownloadCallback {
    fun onSuccess(bitmap: Bitmap, savePath: String)

    fun onFailure()
}
