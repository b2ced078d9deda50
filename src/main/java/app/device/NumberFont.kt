/*
 * Replaces a TextView's typeface with a font file read from app assets, building a new Typeface on
 * each call.
 */
package app.device

import android.graphics.Typeface
import android.widget.TextView

/**
 * 将 TextView 的 typeface 设置为数字字体。
 */
fun TextView.applyNumberFont() {
    val context = context ?: return
    typeface = Typeface.createFromAsset(
        context.assets,
        "fonts/baidunumber-Medium.ttf"
    )
}
