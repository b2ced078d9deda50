/*
 * Runs when the input dialog is dismissed. It takes the text from that dialog's content view,
 * stores it as the select dialog's input, and then shows the select dialog again.
 */
package t90

class InputSubmitAction(
    private val dialog: IxvaTraEditSelectDialog,
    private val inputDialog: IxvaTraEditInputDialog
) : Function1<String, Unit> {

    override fun invoke(input: String) {
        onSubmit(input)
    }

    fun onSubmit(input: String) {
        dialog.input = inputDialog.createContentView().editInput
        // The show is posted to the select view's message queue instead of being called directly.
        dialog.selectView.post(
            Runnable { showDialog(dialog) }
        )
    }

    companion object {
        @JvmStatic
        fun showDialog(dialog: IxvaTraEditSelectDialog) {
            dialog.show()
        }
    }
}
