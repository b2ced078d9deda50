/*
 * Creates a new ShareMenuDialog on the menu's context on every invocation.
 */
package app.discover.detail

import app.sharemenu.ShareMenuDialog

class DetailPresenterProvider(val menu: DetailMenu) : () -> ShareMenuDialog {
    override fun invoke(): ShareMenuDialog = ShareMenuDialog(menu.context)
}
