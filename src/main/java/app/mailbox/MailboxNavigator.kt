package app.mailbox

import android.content.Context

/** Opens the mailbox page; each extra is handed to the page as an Int extra. */
interface MailboxNavigator {
    fun open(context: Context, extras: Map<String, Number>?)
}
