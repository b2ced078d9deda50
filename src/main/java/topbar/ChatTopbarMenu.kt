package topbar

import android.view.View

/**
 * The menu a chat's top bar shows at its right: its view and the title and subtitle it shows.
 */
interface ChatTopbarMenu {
    fun getView(): View

    fun setData(title: String, subtitle: String)
}
