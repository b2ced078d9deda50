/*
 * Data class that names a tab by its id, so two instances are equal when their tabIds match.
 */
package app.delegate

data class ChangeTab(val tabId: String) : DefaultDelegate()
