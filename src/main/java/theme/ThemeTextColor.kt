package theme

import android.util.TypedValue
import android.widget.TextView

/** Sets the text colour that the theme gives for [attr]; an attribute the theme does not set leaves the colour as it is. */
fun TextView.setThemeTextColor(attr: Int) {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) return
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        setTextColor(value.data)
    } else if (value.resourceId != 0) {
        setTextColor(context.getColorStateList(value.resourceId))
    }
}
