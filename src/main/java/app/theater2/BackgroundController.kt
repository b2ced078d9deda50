package app.theater2

import android.view.View

/** Shows a character's background page over a screen while it opens, and tells when it comes and goes. */
interface BackgroundController {
    fun showBackground(bgImgUri: String)
    fun release()
    fun setCallback(callback: BackgroundCallback)

    interface BackgroundCallback {
        fun onAttach(view: View)
        fun onDetach(view: View)
    }
}
