/*
 * Handles a tap on a chat's bubble menu by reporting the tap, closing the popup and, for the
 * delete entry, opening a BdAlertDialog with two buttons. The onDelete callback runs only from the
 * listener attached to the button built with the delete text, after a second statistics report.
 * The listener on the cancel button does nothing, so that choice sends no request.
 */
package app.mine

import app.chat3.ChatFragment
import com.wantalk.dralatec.R

import android.view.View
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import statistics.StatisticsUtils
import bubble.BubbleMenuItem
import bubble.ItemActionListener

class DeleteItemHandler(
    private val chatId: String,
    private val fragment: ChatFragment,
    private val onDelete: () -> Unit
) : ItemActionListener {

    override fun onItemClick(itemModel: BubbleMenuItem) {
        // The panel click is reported for every menu item, before its type is checked, and is
        // tagged with chatId.
        StatisticsUtils.reportClick(
            clickPage = ChatDefaults.CLICK_PANEL_PAGE,
            command = ChatDefaults.CLICK_PANEL_COMMAND,
            value = StatisticsUtils.buildExtra(chatId)
        )

        // The popup is dismissed before the type check, so it closes for items of any type.
        fragment.getPopupMenu().dismiss()
        // Only the type equal to CLICK_PANEL_TYPE_DELETE, which is 1, reaches the dialog. Any
        // other type ends here after the report and the dismissal.
        if (itemModel.type == ChatDefaults.CLICK_PANEL_TYPE_DELETE) {
            BdAlertDialog.a(fragment.context)
                .k(fragment.context.getString(ChatDefaults.DIALOG_TEXT_DELETE_CHAT_CARD))
                .e(fragment.context.getString(ChatDefaults.DIALOG_TEXT_DELETE_CHAT_CARD_INFO))
                .b(
                    BdAlertDialog.b(
                        fragment.context.getString(ChatDefaults.DIALOG_BUTTON_DELETE_CANCEL),
                        object : BdAlertDialog.d {
                            // The empty body means choosing cancel neither reports anything nor
                            // calls onDelete.
                            override fun a(view: View) {/*do nothing*/
                            }
                        })
                )
                .b(
                    BdAlertDialog.b(
                        fragment.context.getString(ChatDefaults.DIALOG_BUTTON_DELETE_TEXT),
                        2131100566, true, R.id.zid_red,
                        object : BdAlertDialog.d {
                            override fun a(view: View) {
                                // A confirmed deletion gets its own report, separate from the
                                // panel click above, with the same chatId extra.
                                StatisticsUtils.reportClick(
                                    clickPage = ChatDefaults.CLICK_PANEL_DELETE_PAGE,
                                    command = ChatDefaults.CLICK_PANEL_DELETE_COMMAND,
                                    value = StatisticsUtils.buildExtra(chatId)
                                )
                                onDelete()
                            }
                        }
                    )
                )
                .a()
                .show()
        }
    }
}
