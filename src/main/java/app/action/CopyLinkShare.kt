/*
 * Action carrying one copyShare string; as a data class it compares by value.
 */
package app.action

data class CopyLinkShare(val copyShare: String): ActionBase()
