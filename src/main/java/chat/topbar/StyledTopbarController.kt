/*
 * A top bar whose menu view comes from RouterFactory, not from the model, and is drawn over a
 * rounded background.
 */
package chat.topbar

import android.content.Context
import android.view.View
import panel.host.RouterFactory

class StyledTopbarController(context: Context) : LandingTopbarController(context) {
    override fun createMenuView(): View {
        val view = RouterFactory.getInstance().createMenuView(context)
        view.setBackgroundDrawable(TopbarBackgrounds.createRoundedBackground(view.context))
        return view
    }
}
