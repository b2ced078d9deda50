/*
 * Defines a search action holding one tag; two instances are equal when their tags match.
 */
package app.search2

data class ClickDeleteTag(
    val tag: String
) : SearchAction()
