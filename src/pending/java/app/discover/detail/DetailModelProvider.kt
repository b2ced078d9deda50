/*
 * Supplies a ClipboardHelper obtained from the menu's context each time it is invoked.
 */
package app.discover.detail

import v2.ClipboardHelper

class DetailModelProvider(val menu: DetailMenu) : () -> ClipboardHelper {
    override fun invoke(): ClipboardHelper = ClipboardHelper.from(menu.context)
}
