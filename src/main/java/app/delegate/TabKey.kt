/*
 * Sealed base of tab keys, where every key carries a tab id string.
 */
package app.delegate

sealed class TabKey(val tabId: String) : DefaultDelegate()
