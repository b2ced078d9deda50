/*
 * Supplies a handler that ignores the given helper and every show or dismiss request, and always
 * reports that it is not showing.
 */
package text.selection

import textselect.TextSelectHelper

class DefaultSelectionFactory : SelectionFactory {
    override fun createHandler(textSelectHelper: TextSelectHelper): SelectionHandler {
        return DefaultSelectionHandler()
    }

    class DefaultSelectionHandler : SelectionHandler {
        override fun setShowing(show: Boolean) {}

        override fun dismiss() {}

        override fun isShowing(): Boolean {
            return false
        }
    }
}
