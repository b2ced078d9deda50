/*
 * Download callback whose failure path shows a bottom toast and passes false to the optional
 * callback, while success hands the bitmap to the downloader to be saved.
 */
package com.baidu.searchbox.discovery.picture.utils

import android.graphics.Bitmap
import com.baidu.android.ext.widget.toast.ToastLocation
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.searchbox.R
import callback.BooleanCallback
import image.download.DownloadCallback

/**
 * 图片保存回调实现
 * @param downloader 图片下载器
 * @param imageUrl 图片地址
 * @param callback 通用回调
 */
class PictureSaveCallback(
    private val downloader: BrowserPictureSaver,
    private val imageUrl: String,
    private val callback: BooleanCallback?
) : DownloadCallback {

    override fun onFailure() {
        UniversalToast.makeText(downloader.context, R.string.image_save_failed)
            .setLocation(ToastLocation.BOTTOM)
            .show()
        callback?.onResult(false)
    }

    override fun onSuccess(bitmap: Bitmap, savePath: String) {
        // savePath is ignored; this path shows no toast and passes the callback on to saveBitmap
        // instead of calling it here.
        downloader.saveBitmap(imageUrl, bitmap, callback)
    }
}
