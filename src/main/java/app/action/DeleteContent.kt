/*
 * Action holding one type string; two instances are equal when their strings match.
 */
package app.action

data class DeleteContent(val type: String): ActionBase()
