/*
 * Second data-free singleton action, a separate case from DefaultAction in any when.
 */
package app.action

object FallbackAction: ActionBase()
