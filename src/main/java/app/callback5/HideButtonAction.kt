/*
 * A callable that hides the given button by setting it to GONE.
 */
package app.callback5

import android.view.View
import android.widget.Button

internal class HideButtonAction(private val button: Button) : () -> Unit {
    override fun invoke() {
        button.visibility = View.GONE
    }
}
