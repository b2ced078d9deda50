/*
 * Loads a Typeface from the app's assets for a given font name, falling back to the system default
 * for a null or empty name, an unrecognised name, or any exception while loading.
 */
package app.font

import android.graphics.Typeface
import appcontext.AppContextHolder

object FontLoader {
    private var fontMediumPath = "fonts/baidunumber-Medium.ttf"
    private var fontRegularPath = "fonts/BaiduWeatherNumber-Regular.ttf"

    fun getTypeface(fontName: String?): Typeface {
        return if (fontName.isNullOrEmpty()) {
            Typeface.DEFAULT // 系统默认字体
        } else {
            loadTypeface(fontName)
        }
    }

    fun loadTypeface(fontName: String?): Typeface {
        return try {
            // Only two exact names match: the medium face is matched without the .ttf extension,
            // and the regular face by its full file name.
            when (fontName) {
                "baidunumber-Medium" -> {
                    val mediumPath = fontMediumPath
                    Typeface.createFromAsset(AppContextHolder.getAppContext().assets, mediumPath)
                }
                "BaiduWeatherNumber-Regular.ttf" -> {
                    val regularPath = fontRegularPath
                    Typeface.createFromAsset(AppContextHolder.getAppContext().assets, regularPath)
                }
                else -> Typeface.DEFAULT
            }
        }catch (e: Exception){
            Typeface.DEFAULT
        }
    }
}
