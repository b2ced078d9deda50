package app.sharemenu

import kotlin.jvm.internal.Ref
import sharepanel.MenuBuilder
import app.dialog2.MenuItem2
import sharepanel.MenuItemListener

class MenuItemClickHandler(
    val reportItem: MenuItem2?,
    val deleteItem: MenuItem2?,
    val picItemRef: Ref.ObjectRef<MenuItem2?>,
    val dialog: ShareMenuDialog,
    val picText: String,
    val menuBuilder: MenuBuilder,
    val deleteText: String,
    val reportText: String
) : MenuItemListener {

    /**
     * Only the report and delete items count as action items. The picture item does not.
     */
    override fun isActionItem(i: Int): Boolean {
        return (reportItem != null && i == reportItem.getId()) || (deleteItem != null && i == deleteItem.getId())
    }

    override fun onItemClicked(i: Int) {
        // The picture reference is checked first. A null element matches no id.
        val dismiss = if (i == picItemRef.element?.getId()) {
            // With no listener the result is false, so the menu stays open. The click is still
            // marked.
            val result = dialog.listener?.onAction("generate_pic", picText) ?: false
            menuBuilder.setItemClicked(true)
            result
        } else if (deleteItem != null && i == deleteItem.getId()) {
            val result = dialog.listener?.onAction("delete_content", deleteText) ?: false
            menuBuilder.setItemClicked(true)
            result
        } else if (reportItem != null && i == reportItem.getId()) {
            val result = dialog.listener?.onAction("report_feedback", reportText) ?: false
            menuBuilder.setItemClicked(true)
            result
        } else {
            false
        }

        // The menu closes only when the listener returns true.
        if (dismiss) {
            dialog.dismissMenu()
        }
    }
}
