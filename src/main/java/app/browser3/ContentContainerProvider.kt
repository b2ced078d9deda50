/*
 * Returns the view with id content_container from the presenter's current dialog, or null while
 * the presenter has no dialog.
 */
package app.browser3

import com.wantalk.dralatec.R

import android.widget.FrameLayout

class ContentContainerProvider
    (private val host:DetailMenuPresenter):()->FrameLayout?
{
    override fun invoke(): FrameLayout? {
        val dialog = host.dialog
        return dialog?.findViewById(
        R.id.content_container)
    }
}
