/*
 * Routes a LongImageTask's outcome back to DetailMenu. On success it first makes the dialog
 * cancelable and dismisses it.
 */
package app.discover.detail

import app.browser.js.LongImageListener

class DialogListener(val menu: DetailMenu) : LongImageListener {
    override fun onSuccess() {
        menu.dialog.setCancelable(true)
        menu.dialog.dismiss()
        menu.handleLongImageSuccess()
    }

    override fun onFailure() {
        menu.handleLongImageFailure()
    }
}
