/*
 * Builds the rounded-rectangle drawable placed behind a top bar menu view, with corner radius and
 * fill color taken from resources.
 */
package chat.topbar

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

internal object TopbarBackgrounds {

    fun createRoundedBackground(context: Context): Drawable {
        val resources = context.resources
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // The dimension is read as a whole pixel offset and converted, because cornerRadius takes
        // a float.
        drawable.cornerRadius =
            resources.getDimensionPixelOffset(R.dimen.cd_toolbar_menu_bg_radius).toFloat()
        drawable.setColor(context.getColor(R.color.night_cd_toolbar_menu_bg_color))
        return drawable
    }
}
