/*
 * Holds the constants shared by the chat list's click reports, the bubble delete menu, its
 * confirmation dialog and the delete request.
 */
package app.mine

internal object ChatDefaults {
    const val CLICK_REAL_PAGE = "chat_page"
    const val CLICK_REAL_VALUE = "chatcard"
    const val CLICK_PANEL_PAGE = "chat_page"
    const val CLICK_PANEL_COMMAND = "delete"
    const val CLICK_PANEL_DELETE_PAGE = "chat_page"
    const val CLICK_PANEL_DELETE_COMMAND = "confirm_delete"
    /**
     * This value and the next three are passed to Context.getString when DeleteItemHandler builds
     * the dialog.
     */
    const val DIALOG_TEXT_DELETE_CHAT_CARD = 2131559125
    const val DIALOG_TEXT_DELETE_CHAT_CARD_INFO = 2131559124
    const val DIALOG_BUTTON_DELETE_CANCEL = 2131559121
    const val DIALOG_BUTTON_DELETE_TEXT = 2131559122
    const val REQUEST_DELETE_URI = "/api/dralatec/bot/del"
    /**
     * Passed to ToastUtils.showToast when the delete request fails.
     */
    const val TOAST_TEXT_DELETE_FAILURE = 2131559123
    /**
     * Compared with BubbleMenuItem.type, and only a matching item opens the delete confirmation.
     */
    const val CLICK_PANEL_TYPE_DELETE = 1
}
