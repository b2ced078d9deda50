/*
 * Action with no data; every reference is the same singleton instance.
 */
package app.action

object DefaultAction: ActionBase()
