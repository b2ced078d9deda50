/*
 * Saves a picture to the gallery from one of two sources. A base64 data URL is decoded on the spot
 * and goes through saveBitmap. Any other URL is queued on ImageDownloader with a
 * PictureSaveCallback that carries this saver, the URL and the caller's callback. saveBitmap wraps
 * the callback in a PictureDownloadCallback and writes the bitmap through MediaStoreHelper, which
 * reports to that DownloadListener.
 */
package com.baidu.searchbox.discovery.picture.utils

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import com.baidu.android.ext.widget.toast.ToastLocation
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.NetWorkUtils
import java.io.File
import java.io.OutputStream
import java.util.regex.Pattern
import org.json.JSONObject
import app.link.bridge.LoggerLocator
import app.link.bridge.TrackerLocator
import callback.BooleanCallback
import callback.ResourceLoader
import app.link.bridge.EventTrackerDefaults
import app.share4.ImageStoreUtils as MediaStoreHelper
import image.download.ImageDownloader

/**
 * Downloads pictures from a URL, or decodes base64 data URLs, and saves them to the gallery.
 */
class BrowserPictureSaver(private val hostActivity: Context) : ResourceLoader {

    val context: Context get() = hostActivity

    /** Told whether a picture reached the gallery. */
    interface DownloadListener {
        fun onSuccess()

        fun onFailure()
    }

    /**
     * Directory in the app's private files dir, ending in a slash, that is passed to
     * enqueueDownload.
     */
    @JvmField
    val picturePath = hostActivity.filesDir.absolutePath + "/browser_picture/"

    /**
     * A null URL answers false at once. Data URLs never touch the network, and a malformed or
     * undecodable payload gives a null bitmap and a false result.
     */
    override fun load(url: String?, callback: BooleanCallback?) {
        if (url == null) {
            callback?.onResult(false)
            return
        }

        LoggerLocator.getLogger().d(TAG, "开始下载图片: $url")
        if (isBase64DataUrl(url)) {
            val base64 = extractBase64Data(url)
            var bitmap: Bitmap? = null
            try {
                bitmap = decodeBase64Bitmap(base64)
            } catch (e: IllegalArgumentException) {
                // Invalid base64 data leaves the bitmap null.
            }
            if (bitmap != null) {
                saveBitmap(url, bitmap, callback)
            } else {
                callback?.onResult(false)
            }
            return
        }

        // With no connection, only a toast is shown and no download is queued.
        if (!NetWorkUtils.isNetworkConnected()) {
            UniversalToast.makeText(hostActivity, R.string.dim_net_unavailable)
                .setLocation(ToastLocation.BOTTOM)
                .show()
        } else {
            ImageDownloader.enqueueDownload(url, picturePath, true,
                PictureSaveCallback(this, url, callback)
            )
        }
    }

    /**
     * Runs the normal load path with no callback, so any result is dropped.
     */
    override fun cancel(url: String) {
        load(url, null)
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which load catches.
     * BitmapFactory returns null when the bytes are not an image.
     */
    private fun decodeBase64Bitmap(base64: String): Bitmap? {
        val decode = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }

    private fun isBase64DataUrl(url: String): Boolean =
        !TextUtils.isEmpty(url) && Pattern.compile("^data:image/*")
            .matcher(url).find() && url.contains("base64,")

    /**
     * Any exception thrown while building or sending the event is swallowed and never reaches the
     * caller.
     */
    fun reportSaveImage(url: String) {
        try {
            JSONObject().apply {
                put("element", "save_image")
                put("url", url)
            }.let {
                EventTrackerDefaults.onClickShort(TrackerLocator.getTracker(), null, null, "image", "bub", it, 3, null)
            }
        } catch (e: Throwable) {}
    }

    /**
     * Returns everything after the first "base64,", so "data:image/png;base64,AAAA" gives "AAAA".
     * An empty URL, or one without the prefix, gives an empty string.
     */
    private fun extractBase64Data(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        var base64: String = ""
        if (Pattern.compile("^data:image/*").matcher(url).find()) {
            base64 = url.substring(url.indexOf("base64,") + "base64,".length)
        }
        return base64
    }

    fun saveBitmap(url: String, bitmap: Bitmap, callback: BooleanCallback?) {
        saveBitmapToGallery(hostActivity, bitmap,
            PictureDownloadCallback(this, callback, url)
        )
    }

    private fun saveBitmapToGallery(context: Context, bitmap: Bitmap?, callback: DownloadListener) {
        try {
            if (bitmap == null || bitmap.isRecycled) {
                callback.onFailure()
                return
            }

            val resolver = context.contentResolver
            // The name comes from the current millisecond, so two saves in the same millisecond
            // share a name.
            val displayName = System.currentTimeMillis().toString() + ".png"

            // One-element holder given to createImageUri. Whatever it holds afterwards is handed
            // to markUriComplete once the bitmap is written.
            val flag = arrayOfNulls<File>(1)
            val uri = MediaStoreHelper.createImageUri(resolver, displayName, flag)
            if (uri == null) {
                callback.onFailure()
                return
            }

            var stream: OutputStream? = null
            // A failure to open the stream is ignored here.
            runCatching {
                stream = resolver.openOutputStream(uri)
            }
            // use closes the stream after the block, even when compress throws. Any exception
            // inside the block reaches the catch below and becomes onFailure.
            stream.use {
                bitmap.compress(MediaStoreHelper.getCompressFormat(displayName), 100, it)
                MediaStoreHelper.markUriComplete(uri, context, resolver, flag[0])
            }

            callback.onSuccess()
        } catch (e: Exception) {
            callback.onFailure()
        }
    }

    companion object {
        private const val TAG = "NewAppPictureDownloader"
    }
}
