/*
 * Defines a search action carrying a single tag, compared by value through the data class.
 */
package app.search2

data class ClickTag(
    val tag: String
) : SearchAction()
