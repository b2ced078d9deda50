package extension

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Sets the background from a drawable resource. */
fun View.setBackgroundRes(resId: Int) {
    background = ContextCompat.getDrawable(context, resId)
}

/** Sets the image from a drawable resource. */
fun ImageView.setImageRes(resId: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, resId))
}

/** Sets the text colour from a colour (or colour state list) resource. */
fun TextView.setTextColorRes(resId: Int) {
    val colors = ContextCompat.getColorStateList(context, resId)
    if (colors != null) setTextColor(colors)
}
