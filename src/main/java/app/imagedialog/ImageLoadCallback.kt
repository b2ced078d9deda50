/*
 * Two-outcome image load callback: a bitmap on success, nothing on failure.
 */
package app.imagedialog

import android.graphics.Bitmap

/**
 * 图片加载回调接口
 */
interface ImageLoadCallback {
    fun onSuccess(bitmap: Bitmap)
    fun onFailure()
}
