package app.home.action

import android.view.View

/**
 * Takes a click and does nothing, so the view it is set on keeps taps from reaching views below.
 */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
