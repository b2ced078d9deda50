/*
 * Single-method contract for menu actions; DeleteAction implements it through onAction.
 */
package app.discover.detail

interface DetailAction {
    fun onAction()
}
