/*
 * Builds a BottomMenuDialog, adds the items in list order and shows it, returning the dialog so
 * callers can dismiss it or set onDismissListener.
 */
package app.dialog2

import android.content.Context

object MenuLauncher {
    fun showMenu(context: Context, title: String?, items: List<MenuItem2>): BottomMenuDialog {
        return BottomMenuDialog(context).apply {
            this.title = title
            items.forEach { addMenuItem(it) }
            show()
        }
    }
}
