/*
 * Routes slot clicks from the share panel to the dialog's listener. isOccupied reports the layout
 * ids of the report and delete items. setOccupied matches the clicked id against the picture,
 * delete and report items in that order, then passes the matching action and label to the
 * listener. It then makes the panel clickable again and dismisses the dialog only when the
 * listener returns true.
 */
package app.sharemenu

import kotlin.jvm.internal.Ref
import app.callback2.PanelItem
import app.callback2.SharePanelController
import app.callback2.SlotStore

class MenuItemClickHandler(
    val reportItem: PanelItem?,
    val deleteItem: PanelItem?,
    val picItemRef: Ref.ObjectRef<PanelItem?>,
    val dialog: ShareMenuDialog,
    val picText: String,
    val menuBuilder: SharePanelController,
    val deleteText: String,
    val reportText: String
) : SlotStore {

    override fun isOccupied(i: Int): Boolean {
        // Only the report and delete ids count here; the picture item is not checked.
        return (reportItem != null && i == reportItem.getLayoutRes()) || (deleteItem != null && i == deleteItem.getLayoutRes())
    }

    override fun setOccupied(i: Int) {
        // An unmatched id or a missing listener yields false, so the dialog stays open.
        val dismiss = if (i == picItemRef.element?.getLayoutRes()) {
            val result = dialog.listener?.onAction("generate_pic", picText) ?: false
            menuBuilder.setClickable(true)
            result
        } else if (deleteItem != null && i == deleteItem.getLayoutRes()) {
            val result = dialog.listener?.onAction("delete_content", deleteText) ?: false
            menuBuilder.setClickable(true)
            result
        } else if (reportItem != null && i == reportItem.getLayoutRes()) {
            val result = dialog.listener?.onAction("report_feedback", reportText) ?: false
            menuBuilder.setClickable(true)
            result
        } else {
            false
        }

        if (dismiss) {
            dialog.dismissMenu()
        }
    }
}
