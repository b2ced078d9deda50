/*
 * Holds a category's id and name; isAll defaults to false.
 */
package app.category

data class Category(
    val id: String,
    val name: String,
    val isAll: Boolean = false
)
