package app.callback5

import android.view.View
import android.widget.Button

/** The page's feedback button: a tap shakes it, then hides it. */
internal class ContainerClickListener(private val button: Button) : View.OnClickListener {
    override fun onClick(v: View) {
        FeedbackButtonHelper.onButtonClick(button, v)
    }
}
