package dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Describes an alert (title, text, what the confirm button does) and shows it as a system alert
 * dialog with one confirm button.
 */
class AlertDialogBuilder(val context: Context) {
    var title: String? = null
    var content: String? = null
    var positiveText: String? = null
    var positiveListener: (() -> Unit)? = null

    private var dialog: AlertDialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun create(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton(positiveText ?: context.getString(android.R.string.ok)) { d, _ ->
            d.dismiss()
            positiveListener?.invoke()
        }
        .create()

    /** Shows the dialog, replacing one this builder showed before. */
    fun show(): AlertDialog {
        dialog?.dismiss()
        return create().also {
            dialog = it
            it.show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
