/*
 * Holds search options, with priorityTab set to "prompt" when no tab is given.
 */
package app.service

data class SearchParams(val priorityTab: String = "prompt")
