/*
 * Inflates the menu dialog content layout with the presenter's activity. The container only
 * supplies layout parameters, since the view is not attached.
 */
package app.browser3

import com.wantalk.dralatec.R

import android.view.LayoutInflater
import android.view.View

class ShareLayoutInflater
    (private val host:DetailMenuPresenter):()->View
{
    override fun invoke(): View {
        val layout = LayoutInflater.from(host.activity).inflate( R.layout.browser_menu_dialog_content,
            host.getContainer(), false)
        return layout
    }

}
