package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

object BitmapUtils {
    /** Saves the bitmap into the picture gallery; true when it was stored. */
    @JvmStatic
    fun isBitmapAvailable(context: Context, bitmap: Bitmap): Boolean =
        !bitmap.isRecycled && runCatching {
            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "share_${System.currentTimeMillis()}", null)
        }.getOrNull() != null
}
