/*
 * Defines a singleton search action with no fields, so all references share one instance.
 */
package app.search2

object ClearHistoryAction : SearchAction()
