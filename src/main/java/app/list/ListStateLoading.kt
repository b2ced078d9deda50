/*
 * Loading state object, so it needs no construction before use.
 */
package app.list

object ListStateLoading : ListStateBase()
