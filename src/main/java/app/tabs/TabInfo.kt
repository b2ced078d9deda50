/*
 * Pairs a tab's id with its display name, both immutable.
 */
package app.tabs

class TabInfo(val tabId: String, val tabName: String)
