package chat.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.baidu.android.util.android.ActivityUtils
import com.baidu.dralatec.chat.landing.CharacterDetailActivity

object CharacterDetailLauncher {

    /** Opens the detail page at url with the background and animation that style names. */
    fun open(context: Context, url: String, style: CharacterDetailStyle) {
        startCharacterDetail(context, url, style.background, style.dynamicUrl, style)
    }

    fun startCharacterDetail(
        context: Context,
        url: String,
        bgImg: String,
        dynamicUrl: String?,
        style: CharacterDetailStyle? = null
    ) {
        val intent = Intent(context, CharacterDetailActivity::class.java)
        // Every option travels in one bundle under "params". A null dynamicUrl is stored as null.
        val bundle = Bundle().apply {
            putString("url", url)
            // The page reads its background image and colours from the style, when there is one.
            if (style != null) putSerializable("background", style) else putString("background", bgImg)
            putString("dynamicUrl", dynamicUrl)
            putInt("timeout", 15)
            putBoolean("h5HandleHideLoading", false)
            putBoolean("scrollToComment", false)
        }
        intent.putExtra("params", bundle)
        ActivityUtils.startActivitySafely(context, intent)
    }
}
