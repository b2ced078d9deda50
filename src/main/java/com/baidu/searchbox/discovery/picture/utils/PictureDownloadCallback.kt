/*
 * Download listener that reports the outcome of saving a picture: each result shows a bottom
 * toast, passes true or false to the optional callback and writes a debug log with the URL.
 * Success also asks the downloader to report the saved image.
 */
package com.baidu.searchbox.discovery.picture.utils

import com.baidu.android.ext.widget.toast.ToastLocation
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.R
import callback.BooleanCallback
import app.link.bridge.LoggerLocator

/**
 * 图片下载监听实现
 * @param downloader 图片下载器
 * @param callback 通用回调
 * @param imageUrl 图片地址
 */
class PictureDownloadCallback(
    private val downloader: BrowserPictureSaver,
    private val callback: BooleanCallback?,
    private val imageUrl: String
) : BrowserPictureSaver.DownloadListener {

    override fun onFailure() {
        UniversalToast.makeText(downloader.context, R.string.image_save_failed)
            .setLocation(ToastLocation.BOTTOM)
            .show()
        callback?.onResult(false)
        LoggerLocator.getLogger().d("NewAppPictureDownloader", "下载图片失败: $imageUrl")
    }

    override fun onSuccess() {
        UniversalToast.makeText(downloader.context, R.string.image_save_success)
            .setLocation(ToastLocation.BOTTOM)
            .show()
        callback?.onResult(true)
        LoggerLocator.getLogger().d("NewAppPictureDownloader", "下载图片成功: $imageUrl")
        // Reporting runs only on success, after the callback has already received true.
        downloader.reportSaveImage(imageUrl)
    }
}
