/*
 * Empty state as a single object, so equality checks involve no fields.
 */
package app.list

object ListStateEmpty : ListStateBase()
