package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.wantalk.dralatec.R

/** The background of the chat page's top-bar buttons: a pill in the buttons' backdrop colour. */
object BackgroundFactory {
    @JvmStatic
    fun create(context: Context): Drawable = GradientDrawable().apply {
        cornerRadius = context.resources.getDimension(R.dimen.chat_landing_share_top_button_height) / 2
        setColor(ContextCompat.getColor(context, R.color.chat_landing_top_button_bg))
    }
}
